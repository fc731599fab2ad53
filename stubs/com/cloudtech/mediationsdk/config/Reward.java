// Stand-in for CloudTech mediation's Reward: the reward passed to onRewardedVideoAdRewarded
// (the app reads nothing from it).
package com.cloudtech.mediationsdk.config;

public class Reward {
}
