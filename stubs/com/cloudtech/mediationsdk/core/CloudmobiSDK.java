// Stand-in for CloudTech mediation's CloudmobiSDK: one rewarded video for every placement.
// initRewardVideo makes it available later on the main thread when there is a network;
// showRewardedVideo plays it through (posted) and uses it up.
package com.cloudtech.mediationsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.cloudtech.mediationsdk.config.Reward;
import com.cloudtech.mediationsdk.util.CloudmobiError;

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
                videoAvailable = isConnected(context);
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

    // True only when there is an active network and it is connected.
    private static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Runs the runnable later on the main looper, never inside the caller.
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
