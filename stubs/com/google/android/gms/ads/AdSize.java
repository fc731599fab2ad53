// Stand-in for Google Mobile Ads' AdSize: a width and height in dp. AdSize.a is the standard
// 320x50 banner.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
