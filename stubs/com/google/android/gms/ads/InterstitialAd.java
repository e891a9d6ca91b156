package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad network here: a load fails later
 * on the main thread (see {@link AdRequest}), so nothing is ever loaded and showing does
 * nothing.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id; no ad network is asked, so it changes nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        AdRequest.failLater(() -> listener);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; nothing when none is. */
    public void show() {
    }
}
