package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for the ad SDK's ad request under the short name the app calls. There is no ad network
 * here: every load fails later on the main thread with a network error, as on an offline phone.
 */
public class c {
    /** The test device id of an emulator. */
    public static final String b_4 = "emulator";

    /** The error code the loads report: no network. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Reports the failed load to whatever listener the ad has by then. */
    static void failLater(final Supplier<a_2> adListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a_2 listener = adListener.get();
                if (listener != null) {
                    listener.a(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Builds a request; with no ad network, test devices change nothing. */
    public static class b_2 {

        /** Adds a test device. */
        public b_2 b(String deviceId) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
