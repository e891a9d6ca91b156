package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Stand-in for the ad SDK's ad request. There is no ad network here: every load fails later on the main thread with a network error, as on an offline phone.
 */
public class AdRequest {
    /** The test device id of an emulator. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    /** The error code the loads report: no network. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** Reports the failed load to whatever listener the ad has by then. */
    static void failLater(final Supplier<AdListener> adListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener.get();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /** Builds a request; with no ad network, test devices change nothing. */
    public static class Builder {

        /** Adds a test device. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
