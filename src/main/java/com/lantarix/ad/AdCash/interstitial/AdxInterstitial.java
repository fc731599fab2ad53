/*
 * Caches Google interstitials from two alternating GameConfig units in the inherited adList. It
 * uses the same load, close and show flow as AdmobInterstitial. The extra step is in onAdLoaded:
 * when GameConfig.loginPending is set, the flag is cleared, an ad is shown on currentActivity, and
 * Cocos2dxHelper.loginCallback is queued on the GL thread. All of this happens before
 * onLoadSucceeded schedules the next check.
 */
package com.lantarix.ad.AdCash.interstitial;

import android.app.Activity;

import com.game.pets.Util.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lantarix.Function.GameConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Adx interstitials, with at most 5 cached. A load that arrives while loginPending is set is
 * shown at once.
 */
public class AdxInterstitial extends InterstitialBase {
    public AdxInterstitial(String unitId) {
        super(unitId);
        maxCached = 5;
        label = "adx";
    }

    @Override
    protected void load() {
        // The parity of loadCount picks admobUnit4 or admobUnit5. super.load() at the end advances
        // it, so successive loads alternate.
        if (loadCount % 2 == 0) {
            // With loadCount starting at 1, successive loads use admobUnit5, admobUnit4,
            // admobUnit5, and so on.
            unitId = GameConfig.admobUnit4;
        } else {
            unitId = GameConfig.admobUnit5;
        }

        final InterstitialAd interstitialAd = new InterstitialAd(GameConfig.appContext);
        interstitialAd.setAdUnitId( unitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                onInterstitialClosed();
            }

            @Override
            public void onAdLoaded() {

                // Appended before the loginPending check so the show() below always has an ad. If
                // older ads are cached, the oldest one is shown rather than this one.
                adList.addLast(interstitialAd);
                if (GameConfig.loginPending) {
                    // Cleared before showing, so later loads skip this path unless the flag is set
                    // again.
                    GameConfig.loginPending = false;
                    // currentActivity may be null here. show() only stores it, and reportShown
                    // then skips the analytics event.
                    show(GameConfig.currentActivity, false);

                    if (GameConfig.currentActivity != null) {
                        // The cast and the GL-thread post sit in a try whose exceptions are
                        // ignored, so onLoadSucceeded still runs if they throw.
                        try {
                            ((Cocos2dxActivity) GameConfig.currentActivity).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxHelper.loginCallback();
                                }
                            });
                        } catch (Exception e ){

                        }
                    }
                }
                onLoadSucceeded();

                super.onAdLoaded();
            }


            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                onLoadFailed( String.valueOf(i));
            }


            @Override
            public void onAdOpened() {
                reportShown();
                super.onAdOpened();
                Logger.log("ad", "adx onAdOpened ------1");

            }

            @Override
            public void onAdLeftApplication() {

                Logger.log("ad", "adx onAdLeftApplication ------1");
                reportClick();
                super.onAdLeftApplication();
            }
        });
        interstitialAd.loadAd(adRequest);
        super.load();

    }

    @Override
    public boolean show(Activity activity, boolean autoShow) {

        if (adList.size() <= 0) {
            return false;
        }
        // Peeks at the head without removing it. onInterstitialClosed removes it when the ad
        // closes.
        InterstitialAd interstitialAd = (InterstitialAd) adList.getFirst();

        if (interstitialAd != null) {
            interstitialAd.show();
            super.show(activity, autoShow);
            return true;
        }
        return false;
    }
}
