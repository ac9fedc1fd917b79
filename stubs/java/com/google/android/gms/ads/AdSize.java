package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad size; BANNER is the 320 x 50 dp banner. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
