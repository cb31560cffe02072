// Stand-in for Audience Network's AdSize: the banner size constant the app passes to AdView.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    /** The banner height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
