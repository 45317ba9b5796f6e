/*
 * Wraps one AdMob rewarded-video instance for a DoodleAdsListener. The constructor binds the
 * instance to the listener's activity, registers itself for callbacks and requests the first ad.
 * The load callback sets isLoaded and tells the listener an ad is ready; a show request clears it
 * again. isSkipped starts true for each ad: onRewarded clears it and reports the reward through
 * onVideoAdsClosed, and on close a skip is reported only if no reward came, after which the flag
 * resets and the next ad is requested. onResume, onPause and onDestroy forward the activity
 * lifecycle to the ad instance.
 */
package com.doodlemobile.helper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdsAdmobVideoHelper implements RewardedVideoAdListener {

    //=============================================================
    private static String TAG = "AdmobAds";

    /**
     * Set only by onRewardedVideoAdLoaded and cleared only by ShowRewardVideoAds; IsAdsReady
     * returns this flag instead of asking the SDK.
     */
    private boolean isLoaded = false;
    /**
     * Example: closed without a reward, the flag is still true and onVideoAdsSkipped fires;
     * rewarded then closed, onRewarded has cleared it and only onVideoAdsClosed is sent.
     */
    private boolean isSkipped = true;

    private DoodleAdsListener listener;
    private String adsId;
    private RewardedVideoAd mRewardedVideoAd;


    public AdsAdmobVideoHelper(String adsId, DoodleAdsListener listener) {
        this.listener = listener;
        this.adsId = adsId;

        try {
            isLoaded = false;

            // If this throws, for example on a null listener, the catch below leaves
            // mRewardedVideoAd null, and every later call on it fails inside its own try block.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(listener.getActivity());
            // Registers this object before the first load request so that the load callbacks reach
            // it.
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardedVideoAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------------
    public void ShowRewardVideoAds() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "ShowRewardVideoAds called");

        try {
            // Cleared before the SDK check, so IsAdsReady stays false after any show request until
            // the next load callback.
            isLoaded = false;
            // If the SDK holds no loaded ad, nothing is shown and no callback follows.
            if (mRewardedVideoAd.isLoaded())
                mRewardedVideoAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean IsAdsReady() {
        return isLoaded;
    }

    //---------------------------------------------------------------------------
    public void onResume() {
        try {
            mRewardedVideoAd.resume(listener.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        try {
            mRewardedVideoAd.pause(listener.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        try {
            mRewardedVideoAd.destroy(listener.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //---------------------------------------------------------------------------
    private void loadRewardedVideoAd() {
        // Use the "loadAd" method to load the next ad asset.
        try {
            // Each request builds a fresh default AdRequest for the stored unit id; it is made
            // once from the constructor and again after every close.
            mRewardedVideoAd.loadAd(adsId, new AdRequest.Builder().build());
        }catch (Error e) {
            e.printStackTrace();
        }

    }



    //=========================================================================+=
    /**
     * Called when an ad is loaded.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdLoaded");

        // Set before notifying, so an IsAdsReady call made from inside onVideoAdsReady already
        // sees true.
        isLoaded = true;
        if(listener != null)
            listener.onVideoAdsReady(AdsVideoType.Admob);
    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdOpened");
    }

    /**
     * Called when the video starts playing.
     */
    @Override
    public void onRewardedVideoStarted() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoStarted");

    }

    /**
     * Called when an ad is closed.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdClosed");

        if(isSkipped) {
            if(listener != null)
                listener.onVideoAdsSkipped(AdsVideoType.Admob);
        }
        // Reset for the next ad
        isSkipped = true;

        // Runs after every close, rewarded or skipped, so the next ad starts loading at once.
        loadRewardedVideoAd();
    }

    /**
     * Called when the user should be rewarded for interacting with the ad.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewarded");

        // The reward is passed to the listener here, before the ad closes.
        isSkipped = false;

        if(listener != null)
            listener.onVideoAdsClosed(AdsVideoType.Admob);
    }

    /**
     * Called when the ad is leaving application.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdLeftApplication");
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Only logged: the listener is not told, and isLoaded keeps its value.
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdFailedToLoad errorCode=" + errorCode);
    }
}
