package com.doodlemobile.helper;

import android.app.Activity;

/**
 * What DoodleAds and its helpers ask of the game: the activity, the ad ids, and the ad events that
 * the game hears.
 */
public interface DoodleAdsListener {
    Activity getActivity();

    BannerConfig[] getAdmobBannerConfigs();

    InterstitialConfig[] getInterstitialConfigs();

    void onVideoShowStart(AdsVideoType adsVideoType);

    void onInterstitialAdClosed();

    String getAdmobRewardVideoID();

    String getUnityAdsRewardVideoID();

    String getFacebookRewardVideoID();

    void onVideoAdsReady(AdsVideoType type);

    void onVideoAdsClosed(AdsVideoType type);

    void onVideoAdsSkipped(AdsVideoType type);
}
