// Stand-in for CloudTech mediation's RewardedVideoListener: the rewarded video callbacks.
package com.cloudtech.mediationsdk.core;

import com.cloudtech.mediationsdk.config.Reward;
import com.cloudtech.mediationsdk.util.CloudmobiError;

public interface RewardedVideoListener {
    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdShowFailed(CloudmobiError error);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(Reward reward);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();
}
