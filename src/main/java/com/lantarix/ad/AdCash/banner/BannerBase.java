package com.lantarix.ad.AdCash.banner;

import com.lantarix.ad.AdCash.Native.NativeAdLoader;

/**
 * Banners reuse NativeAdLoader with their unit id.
 */
public class BannerBase extends NativeAdLoader {
    public BannerBase(String unitId) {
        super(unitId);
    }
}
