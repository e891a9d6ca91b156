package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's ad request under the short name the app calls. There is no ad network
 * here: every load fails later on the main thread with a network error, as on an offline phone.
 */
public class c {
    /** The test device id of an emulator. */
    public static final String b_4 = "emulator";

    /** The error code the loads report: no network. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    final List<String> testDevices;

    c(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Reports the failed load to whatever listener the ad has by then. */
    static void failLater(final Object ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                a_2 listener = ad instanceof e ? ((e) ad).listener : ((h) ad).listener;
                if (listener != null) {
                    listener.a(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Builds a request. */
    public static class b_2 {
        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public b_2 b(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public c a() {
            return new c(new ArrayList<>(testDevices));
        }
    }
}
