/*
 * Drives the Cloudmobi rewarded video through UnitBase. hide() registers a listener with the SDK,
 * and the base hide then calls onLoad(), which calls CloudmobiSDK.initRewardVideo. isReady() and
 * show() both ask the SDK whether a video is available for unitId, so this unit keeps no loaded
 * flag of its own. When the listener reports a reward, the game's adCallback runs on the Cocos2d-x
 * GL thread with the last score and level id. Both the reward and the close callbacks call
 * onLoad() again.
 */
package com.lantarix.ad.AdCash.WallandVideo;

import android.app.Activity;

import com.cloudtech.mediationsdk.config.Reward;
import com.cloudtech.mediationsdk.core.CloudmobiSDK;
import com.cloudtech.mediationsdk.core.RewardedVideoListener;
import com.cloudtech.mediationsdk.util.CloudmobiError;
import com.game.pets.Util.Logger;
import com.lantarix.Function.GameConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class CloudVideoUnit extends UnitBase {

    public CloudVideoUnit(Activity activity, String uid) {
        super(activity, uid);
        adType = AdUnitType.AdUnitType_Vedio;
    }

    @Override
    public boolean hide() {
        // The listener is registered before super.hide() reaches onLoad(), so it is in place
        // before initRewardVideo runs. Each hide() call passes a new listener object to the SDK.
        CloudmobiSDK.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Logger.log("Ad", "cloud vedio load onRewardedVideoAvailabilityChanged " + available);
            }

            @Override
            public void onRewardedVideoAdShowFailed(CloudmobiError cloudmobiError) {
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Logger.log("Ad", "cloud vedio load onRewardedVideoAdStarted ");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Logger.log("Ad", "cloud vedio load onRewardedVideoAdEnded ");
            }

            @Override
            public void onRewardedVideoAdRewarded(Reward reward) {
                Logger.log("Ad", "cloud vedio load onRewardedVideoAdRewarded ");
                if(GameConfig.currentActivity != null){
                    // The new thread only posts work: runOnGLThread hands the adCallback to the GL
                    // thread. The cast requires currentActivity to be a Cocos2dxActivity.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ((Cocos2dxActivity) GameConfig.currentActivity).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxHelper.adCallback(GameConfig.lastScore, GameConfig.lastLevelId);
                                }
                            });
                        }
                    }).start();
                }
                // onLoad() runs here and again in onRewardedVideoAdClosed, and each run calls
                // initRewardVideo.
                onLoad();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Logger.log("Ad", "cloud vedio load onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                onLoad();
                Logger.log("Ad", "cloud vedio load onRewardedVideoAdClosed");
            }
        });
        return super.hide();
    }

    @Override
    protected void onLoad() {
        Logger.log("Ad", "cloud vedio load star");
        CloudmobiSDK.initRewardVideo(activity);

    }

    @Override
    public boolean show() {
        Logger.log("Ad", "cloud vedio isoad " + CloudmobiSDK.isRewardedVideoAvailable(unitId));
        // With no video available it returns false without calling showRewardedVideo. The SDK is
        // asked twice, once for the log line and once for this check.
        if (!CloudmobiSDK.isRewardedVideoAvailable(unitId)) {
            return false;
        }

        CloudmobiSDK.showRewardedVideo(unitId);
        return true;
    }

    @Override
    public boolean isReady() {

        Logger.log("Ad", "cloud vedio isoad " + CloudmobiSDK.isRewardedVideoAvailable(unitId));
        // Only logs and asks the SDK. Unlike FacebookVideoUnit.isReady(), it starts no load when
        // the answer is false.
        return CloudmobiSDK.isRewardedVideoAvailable(unitId);
    }
}
