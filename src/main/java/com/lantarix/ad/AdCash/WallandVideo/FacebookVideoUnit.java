/*
 * Loads and shows a Facebook Audience Network rewarded video, keeping the current RewardedVideoAd
 * in rewardedAd. Loading starts in onLoad(), which is reached through hide() and the base hide.
 * isReady() calls hide() whenever loaded is false, so each readiness check made while nothing is
 * loaded begins a fresh load. On completion the game's adCallback runs on the GL thread, a new
 * load begins, and notification 100 is posted one second later. Closing the video cancels that
 * notification.
 */
package com.lantarix.ad.AdCash.WallandVideo;

import android.app.Activity;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.game.pets.Util.Logger;
import com.game.pets.Util.NotificationHelper;
import com.lantarix.Function.GameConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Rewarded video unit. The loaded flag is cleared when a load starts and set when it succeeds.
 */
public class FacebookVideoUnit extends UnitBase {
    /**
     * Null until the first onLoad(). Each load replaces it with a new RewardedVideoAd built from
     * the application context.
     */
    private RewardedVideoAd rewardedAd = null;

    public FacebookVideoUnit(Activity activity, String uid) {
        super(activity, uid);
        adType = AdUnitType.AdUnitType_Vedio;
    }

    @Override
    public boolean hide() {
        return super.hide();
    }

    @Override
    protected void onLoad() {
        Logger.log("Ad", "facebook vedio load star");
        loaded = false;
        rewardedAd = new RewardedVideoAd(GameConfig.appContext, unitId);
        this.rewardedAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                if(GameConfig.currentActivity != null){
                    ((Cocos2dxActivity) GameConfig.currentActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxHelper.adCallback( GameConfig.lastScore, GameConfig.lastLevelId);


                        }
                    });
                }
                // The next load starts right after completion, so rewardedAd then refers to the
                // new ad, and show() refuses until it has loaded.
                onLoad();
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // new Handler() binds to the Looper of the thread delivering this
                        // callback, so that thread must have one.
                        NotificationHelper.showAdNotification(activity, 100);
                    }
                }, 1000L);

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoClosed() {
                // Cancels notification 100, the same id that is posted one second after
                // completion.
                NotificationHelper.cancelNotifications(activity, 100);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log("Ad", "facebool vedio error :" + adError.getErrorMessage());
                // Nothing retries from here. The next isReady() call sees loaded false and starts
                // another load through hide().
                loaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loaded = true;
                Logger.log("Ad", "facebook vedio load success");
            }

            @Override
            public void onAdClicked(Ad ad) {
                com.lantarix.Function.Analytics.countEvent("Ad","video","FB_VideoClick", activity);
            }
        });
        this.rewardedAd.loadAd();
    }

    @Override
    public boolean show() {
        if (rewardedAd == null) {
            return false;
        }
        // Returns false before any load exists, or until onAdLoaded has set loaded.
        if (!loaded) {
            return false;
        }

        if (this.rewardedAd != null && this.rewardedAd.isAdLoaded()) {
            rewardedAd.show();
            com.lantarix.Function.Analytics.countEvent("Ad","video","FB_VideoShow", activity);
        }

        return true;
    }

    @Override
    public boolean isReady() {
        // Trace: the first call finds loaded false, so hide() leads to super.hide() and then
        // onLoad(), which starts loadAd, and the call returns false. After onAdLoaded sets loaded,
        // a later call returns true without reloading.
        if (!loaded) {
            hide();
        }
        return loaded;
    }
}
