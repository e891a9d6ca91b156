package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener under the short name the app calls. There is no ad
 * network here: see {@link c}.
 */
public abstract class a_2 {

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad loaded. */
    public void c() {
    }
}
