package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad size under the short name the app calls.
 */
public class d {
    /** The standard banner. */
    public static final d j = new d();
}
