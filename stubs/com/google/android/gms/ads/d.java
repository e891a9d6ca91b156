package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad size under the short name the app calls.
 */
public class d {
    /** The standard banner, 320 by 50 dp. */
    public static final d j = new d(320, 50);

    final int width;
    final int height;

    public d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
