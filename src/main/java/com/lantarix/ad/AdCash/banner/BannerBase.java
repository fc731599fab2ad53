package com.lantarix.ad.AdCash.banner;

import com.lantarix.ad.AdCash.Native.NativeAdLoader;

/**
 * Banners reuse NativeAdLoader under a label.
 */
public class BannerBase extends NativeAdLoader {
    public BannerBase(String label) {
        super(label);
    }
}
