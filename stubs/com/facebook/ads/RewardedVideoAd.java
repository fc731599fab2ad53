// Stand-in for Facebook Audience Network's RewardedVideoAd: a load answers later on the main
// thread; show() of a loaded video reports onRewardedVideoCompleted then
// onRewardedVideoClosed (posted), after which it is no longer loaded.
package com.facebook.ads;

import android.content.Context;

import com.game.pets.Util.NetworkUtil;

public class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private boolean loaded = false;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.hasNetwork(context)) {
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded(RewardedVideoAd.this);
                    }
                } else if (adListener != null) {
                    adListener.onError(RewardedVideoAd.this, new AdError(NetworkCheck.NETWORK_ERROR_MESSAGE));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // Answers false, showing nothing, when no video is loaded.
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onRewardedVideoCompleted();
                    adListener.onRewardedVideoClosed();
                }
            }
        });
        return true;
    }
}
