package com.doodlemobile.helper;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The UnityAds SDK is static, so this is one process-wide instance. The first getInstance call
 * fixes the id and listener, and later arguments are ignored until dispose.
 */
public class AdsUnityVideoHelper implements IUnityAdsListener {


    private static String TAG = "UnityAds";



    /**
     * When true, finish states other than COMPLETED or SKIPPED are also reported as completed.
     * When false, those states produce no callback.
     */
    public static boolean isReceiveSkipFinish = false;


    private DoodleAdsListener listener;

    public static AdsUnityVideoHelper _instance;

    public static AdsUnityVideoHelper getInstance(String id, DoodleAdsListener lis) {
        if(_instance == null) {
            _instance = new AdsUnityVideoHelper(id,lis);
        }

        return _instance;
    }

    public static void dispose() {
        // The next getInstance call builds a new helper and runs UnityAds.initialize again.
        _instance = null;
    }

    private AdsUnityVideoHelper(String appid, DoodleAdsListener lis) {
        listener = lis;
        try {
            Activity act = listener.getActivity();
            // With a null activity or a null or empty id the SDK is not initialized, but the
            // instance is still created and returned.
            if(act != null && appid != null && !appid.equals(""))
                UnityAds.initialize(act, appid, this);

            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "UnityAds init");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------
    public String interstitialPlacement;
    public void ShowRewardVideoAds(String placeId) {
        try {
            // Read by onUnityAdsStart to log the delay from show call to start, in milliseconds.
            now = System.currentTimeMillis();

            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "ShowRewardVideoAds PlaceId=" + placeId);

            // A null placeId means the SDK's default placement is used for both the readiness
            // check and the show.
            if(placeId == null){
                if(UnityAds.isReady())
                    UnityAds.show(listener.getActivity());
            }else{
                if(UnityAds.isReady(placeId))
                    UnityAds.show(listener.getActivity(), placeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean IsAdsReady(String placeId) {

        boolean ret = false;
        try {
            if(placeId == null)
                ret = UnityAds.isReady();
            else
                ret = UnityAds.isReady(placeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



    //--------------------------------------------------------------------------------------
    /**
     * Notify listener when Unity Ads begins playing or when a video has been loaded, and then it is
     * ready for display.
     *
     * @param placementId The placement ID that triggered the event.
     */
    @Override
    public void onUnityAdsReady(String placementId) {
        // Notify developer when a video has been loaded and
        // is ready to display.

        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onUnityAdsReady placement="+ placementId);
        try {
            // Ready events for the placement set by InterstitialAds are not forwarded. That class
            // polls IsAdsReady instead.
            if(placementId != null && placementId.equals(interstitialPlacement))
                return;

            listener.onVideoAdsReady(AdsVideoType.UnityAds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for Unity Ads failures. All errors, including an unfilled request, are sent here.
     *
     * @param error          The error code
     * @param message        The error message
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onUnityAdsError" + error + message);
    }

    /**
     * Set in ShowRewardVideoAds. It is zero until the first show, so the logged delay is
     * meaningless before then.
     */
    long now;
    /**
     * Notify the listener when a user is shown an ad, even when a
     * video ad or a promotional ad.
     *
     * @param placementId
     */
    @Override
    public void onUnityAdsStart(String placementId) {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onUnityAdsStart placement="+ placementId);
        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onUnityAdsStart time: " + (System.currentTimeMillis() - now));
    }

    /**
     * The Unity Ads view has finished, and the user is returning to the mediated app.
     *
     * @param placementId Unity Ad Placement ID and the state of the view are sent back.
     * @param finishState
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Notify developer when a video has completed playing
        // and that the user should be rewarded.

        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onUnityAdsFinish callback");

        try {
            // Interstitial finishes produce no reward or skip callback.
            if(placementId != null && placementId.equals(interstitialPlacement))
                return;

            if (finishState == UnityAds.FinishState.COMPLETED) {
                listener.onVideoAdsClosed(AdsVideoType.UnityAds);
            } else if (finishState == UnityAds.FinishState.SKIPPED) {
                listener.onVideoAdsSkipped(AdsVideoType.UnityAds);
            }
            else {
                if (isReceiveSkipFinish) {
                    listener.onVideoAdsClosed(AdsVideoType.UnityAds);
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  placementId + " finishState= " + finishState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
