package com.facebook.ads;

/** Stand-in for Facebook Audience Network's listener of rewarded video events. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
