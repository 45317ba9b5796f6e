package com.doodlemobile.helper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Readiness is asked straight from the SDK through isAdLoaded, so no flag is cached here. This
 * helper never reports a skip.
 */
public class AdsFBVideoHelper implements RewardedVideoAdListener{

    private static String TAG = "FacebookAds";


    private DoodleAdsListener listener;
    private RewardedVideoAd rewardedVideoAd;


    public AdsFBVideoHelper(String adsId, DoodleAdsListener listener) {
        this.listener = listener;
        try {
            // If construction throws, rewardedVideoAd stays null and later calls fail inside their
            // own catch blocks.
            rewardedVideoAd = new RewardedVideoAd(listener.getActivity(), adsId);
            rewardedVideoAd.setAdListener(this);
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowRewardVideoAds() {
        try {
            // When no ad is loaded this does nothing and no listener callback follows.
            if (rewardedVideoAd.isAdLoaded()) {
                rewardedVideoAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean IsAdsReady() {
        boolean isAvailable = false;
        try {
            isAvailable = rewardedVideoAd.isAdLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAvailable;
    }

    private void loadAd(){
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "load ad");
        try {
            rewardedVideoAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onRewardedVideoCompleted() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onRewardedVideoCompleted");
        // Completion is the reward signal and is reported as onVideoAdsClosed.
        if(listener != null)
            listener.onVideoAdsClosed(AdsVideoType.Facebook);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onLoggingImpression");
    }

    @Override
    public void onRewardedVideoClosed() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onRewardedVideoClosed");
        // Reloads after every close so the next video can become ready.
        loadAd();
    }

    /**
     * Result of trying to load an ad.
     * @param ad this parameter is only maintained for legacy purposes.
     * @param error the error causing the ad load to fail.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onError：");
        // The error may be null, so only the header line is logged then.
        if(error != null)
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onError：code=" + error.getErrorCode() + "  msg=" + error.getErrorMessage());
    }

    /**
     * Notifies the developer that an ad has been loaded.
     * @param ad the Ad that has been loaded.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onAdLoaded");

        if(listener != null)
            listener.onVideoAdsReady(AdsVideoType.Facebook);
    }

    /**
     * Notifies the developer that an ad has been clicked.
     * @param ad the {@link Ad} that has been clicked.
     */
    @Override
    public void onAdClicked(Ad ad) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onAdClicked");
    }
}
