/*
 * Static facade over the ad helpers. onCreate must run before any other call, since every helper
 * field starts out null. onPause, onResume and onDestroy forward the host's lifecycle to those
 * helpers that take it. For videos, showVideo asks one network's helper whether it is ready and
 * shows it; showVideoAds walks videoPriority through it and tells the listener which network
 * started.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

/**
 * The ads facade that the game calls: one banner helper, one interstitial helper and the three
 * rewarded video helpers, created in onCreate for the listener.
 */
public class DoodleAds {
    /**
     * This is the Android log tag for every logInfo line; the tests filter logs by it.
     */
    public static final String LogMainTitle = "DoodleAds";
    /** When true, the interstitials are created TIME_INTERSTITIAL_DELAY ms after onCreate. */
    public static boolean DELAY_CreateInterstitial = false;
    public static long TIME_INTERSTITIAL_DELAY = 3000;
    public static boolean isShowingAds = false;

    /**
     * The default order is Facebook, UnityAds, Admob, taken from the enum. setVideoPriority stores
     * the caller's array itself, and showVideoAds never tries a type that is missing from it.
     */
    private static AdsVideoType[] videoPriority = AdsVideoType.values();
    private static DoodleAdsListener listener;
    private static BannerHelper bannerHelper;
    private static InterstitialHelper interstitialHelper;
    private static AdsFBVideoHelper facebookVideo;
    private static AdsUnityVideoHelper unityVideo;
    private static AdsAdmobVideoHelper admobVideo;

    public static void setVideoPriority(AdsVideoType[] priority) {
        videoPriority = priority;
    }

    public static void onCreate(Activity activity, DoodleAdsListener adsListener) {
        listener = adsListener;
        // The banners are laid over the activity's views and start loading at once.
        bannerHelper = new BannerHelper(activity, adsListener.getAdmobBannerConfigs());
        interstitialHelper = new InterstitialHelper(adsListener);
        facebookVideo = new AdsFBVideoHelper(adsListener.getFacebookRewardVideoID(), adsListener);
        // The Unity helper comes from getInstance rather than being built here, and dispose in
        // onDestroy releases it.
        unityVideo = AdsUnityVideoHelper.getInstance(adsListener.getUnityAdsRewardVideoID(), adsListener);
        admobVideo = new AdsAdmobVideoHelper(adsListener.getAdmobRewardVideoID(), adsListener);
    }

    public static void onPause() {
        bannerHelper.onPause();
        // Only the banners and the Admob video take pause and resume.
        admobVideo.onPause();
    }

    public static void onResume() {
        bannerHelper.onResume();
        admobVideo.onResume();
    }

    public static void onDestroy() {
        bannerHelper.onDestroy();
        interstitialHelper.destroyInterstitial();
        admobVideo.onDestroy();
        // The Unity helper holds this listener; the next onCreate builds a new one.
        AdsUnityVideoHelper.dispose();
    }

    public static void showBanner(boolean show) {
        bannerHelper.show(show);
    }

    public static boolean isBannerLoaded() {
        return bannerHelper.isLoaded();
    }

    public static boolean showInterstitial() {
        return interstitialHelper.show();
    }

    public static boolean hasInterstitialAdsReady() {
        return interstitialHelper.hasAdsReady();
    }

    /** The first ready video in the priority order is shown; a null Unity placement is its default. */
    public static void showVideoAds() {
        // Example: with the default order and only Unity and Admob ready, Facebook is skipped,
        // Unity is shown, and the listener gets onVideoShowStart(UnityAds). When no network is
        // ready, only a log line results.
        for (AdsVideoType type : videoPriority) {
            if (showVideo(type)) {
                listener.onVideoShowStart(type);
                return;
            }
        }
        logInfo(LogMainTitle, "DoodleAds", "no video ads ready");
    }

    private static boolean showVideo(AdsVideoType type) {
        switch (type) {
            case Facebook:
                if (!facebookVideo.IsAdsReady()) return false;
                facebookVideo.ShowRewardVideoAds();
                return true;
            case UnityAds:
                if (!unityVideo.IsAdsReady(null)) return false;
                unityVideo.ShowRewardVideoAds(null);
                return true;
            // Admob, and any type without its own case, lands here.
            default:
                if (!admobVideo.IsAdsReady()) return false;
                admobVideo.ShowRewardVideoAds();
                return true;
        }
    }

    public static boolean isVideoAdsReady(String unityPlacement) {
        // This is true if any network is ready, whatever videoPriority holds. Unlike showVideoAds,
        // it checks Unity with the placement it is given.
        return facebookVideo.IsAdsReady() || unityVideo.IsAdsReady(unityPlacement) || admobVideo.IsAdsReady();
    }

    public static void logInfo(String title, String tag, String message) {
        // The title becomes the Android log tag and the tag becomes a message prefix, giving lines
        // such as "BannerHelper: banner 0 shown".
        Log.i(title, tag + ": " + message);
    }
}
