/*
 * An AdxBanner in which every loadAd() first sets unitId to GameConfig.admobUnit6, replacing the
 * constructor's id.
 */
package com.lantarix.ad.AdCash.banner;

import com.lantarix.Function.GameConfig;

public class AdmobBanner extends AdxBanner {


    public AdmobBanner(String unitId) {
        super(unitId);
        maxCached = 3;
        networkName = "admob baner";
    }

    @Override
    protected void loadAd() {
        unitId = GameConfig.admobUnit6;
        super.loadAd();
    }
}
