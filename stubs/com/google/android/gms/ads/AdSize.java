package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad size.
 */
public class AdSize {
    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();
}
