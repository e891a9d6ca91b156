package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad under the short name the app calls. There is no ad
 * network here: a load fails later on the main thread (see {@link c}), so nothing is ever loaded
 * and showing does nothing.
 */
public class h {
    private a_2 listener;

    public h(Context context) {
    }

    /** Sets the ad unit id; no ad network is asked, so it changes nothing. */
    public void a(String adUnitId) {
    }

    /** Loads an ad for the request. */
    public void a(c request) {
        c.failLater(() -> listener);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; nothing when none is. */
    public void b() {
    }
}
