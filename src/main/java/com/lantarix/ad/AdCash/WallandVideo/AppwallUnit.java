/*
 * Wraps the cloudtech app wall as a unit. hide() initialises AppwallHelper with the activity and
 * unit id before the base hide, and show() opens the wall and counts an analytics event. isReady()
 * always returns true and onLoad() does nothing, so readiness never waits on a load.
 */
package com.lantarix.ad.AdCash.WallandVideo;

import android.app.Activity;

import com.cloudtech.appwall.AppwallHelper;

public class AppwallUnit extends UnitBase {

    public AppwallUnit(Activity activity, String uid) {
        super(activity, uid);
        adType = AdUnitType.AdUnitType_Appwall;
    }

    @Override
    public boolean hide() {
        AppwallHelper.init(activity, unitId);
        return super.hide();
    }

    @Override
    protected void onLoad() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean show() {
        AppwallHelper.showAppwall(activity, unitId);
        com.lantarix.Function.Analytics.countEvent("Ad","AppWall","cloud Appwall", activity);
        return true;
    }
}
