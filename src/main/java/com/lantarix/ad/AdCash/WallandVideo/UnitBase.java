/*
 * Base for the ad units in this package. It holds the activity, unit id, type and loaded flag. Its
 * hide() hides any adView and then calls the onLoad() hook, so in subclasses hiding a unit is also
 * what starts or restarts loading. show() makes adView visible and counts shows, and isReady()
 * reports loaded.
 */
package com.lantarix.ad.AdCash.WallandVideo;

import android.app.Activity;
import android.view.View;

public class UnitBase {
    public enum AdUnitType {
        AdUnitType_Null,
        AdUnitType_Baner,
        AdUnitType_Native,
        AdUnitType_Vedio,
        AdUnitType_Appwall,
        AdUnitType_Interstitial,
        AdUnitType_Interstitial2,
        AdUnitType_PassLevel,
        AdUnitType_Native2,
    }

    protected boolean loaded = false; //是否缓冲好
    protected int showCount = 0; //show了多少次
    protected AdUnitType adType = AdUnitType.AdUnitType_Null;
    protected String unitId;
    protected Activity activity;
    protected android.view.View adView;

    public UnitBase(Activity activity, String uid) {
        this.activity = activity;
        unitId = uid;
    }

    public boolean hide() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        onLoad();
        return true;
    }

    public boolean show() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            // showCount rises only when an adView exists.
            ++showCount;
        }
        return true;
    }

    // Subclasses load (or reload) their ad here.
    protected void onLoad() {

    }

    public boolean isReady() {
        return loaded;
    }
}
