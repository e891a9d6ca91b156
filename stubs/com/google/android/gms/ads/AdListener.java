package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener. There is no ad network here: see
 * {@link AdRequest}.
 */
public abstract class AdListener {

    /** The ad failed to load, with an error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad loaded. */
    public void onAdLoaded() {
    }
}
