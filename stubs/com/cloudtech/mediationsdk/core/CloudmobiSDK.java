// Stand-in for CloudTech mediation's CloudmobiSDK: one rewarded video for every placement.
// initRewardVideo makes it available later on the main thread when there is a network;
// showRewardedVideo plays it through (posted) and uses it up.
package com.cloudtech.mediationsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cloudtech.mediationsdk.config.Reward;
import com.cloudtech.mediationsdk.util.CloudmobiError;
import com.game.pets.Util.NetworkUtil;

public class CloudmobiSDK {
    private static RewardedVideoListener listener;
    private static boolean videoAvailable = false;

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void initRewardVideo(final Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                videoAvailable = NetworkUtil.hasNetwork(context);
                if (listener != null) {
                    listener.onRewardedVideoAvailabilityChanged(videoAvailable);
                }
            }
        });
    }

    public static boolean isRewardedVideoAvailable(String placementId) {
        return videoAvailable;
    }

    // Without an available video this reports onRewardedVideoAdShowFailed (posted) instead.
    public static void showRewardedVideo(String placementId) {
        if (!videoAvailable) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdShowFailed(new CloudmobiError("No video available"));
                    }
                }
            });
            return;
        }
        videoAvailable = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoAdStarted();
                    listener.onRewardedVideoAdEnded();
                    listener.onRewardedVideoAdRewarded(new Reward());
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    // Runs the runnable later on the main looper, never inside the caller.
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
