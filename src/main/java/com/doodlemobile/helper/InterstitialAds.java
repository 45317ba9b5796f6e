/*
 * Wraps one interstitial source, AdMob, Facebook Audience Network or a Unity Ads placement, chosen
 * by adConfig.type, as one tier of a chain driven by InterstitialHelper and identified by depth.
 * For AdMob and Facebook the constructor builds the ad, attaches a listener and sends the first
 * request. The callbacks move the private state between NONE, REQUESTING, LOADAD and FAILED and
 * report loads, failures and closes back to the helper. A Unity placement keeps no state of its
 * own; its readiness is read from the shared AdsUnityVideoHelper singleton on each query.
 */
package com.doodlemobile.helper;

import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.EnumSet;

public class InterstitialAds {

    /**
     * Values of InterstitialConfig.type that select the network; any other value makes the
     * constructor throw.
     */
    public final static int ADS_ADMOB = 1;
    public final static int ADS_FACEBOOK = 2;
    public final static int ADS_UnityAds = 3;

    /**
     * At most one of these three is set, matching adConfig.type; all stay null if AdMob or
     * Facebook creation returns early.
     */
    private InterstitialAd mAdmobAd;
    private com.facebook.ads.InterstitialAd mFbAd;
    private AdsUnityVideoHelper mUnityAds;


    /**
     * For AdMob and Facebook, loadAdRequest moves state from NONE or FAILED to REQUESTING; the
     * callbacks then set LOADAD or FAILED, and a close sets it back to NONE.
     */
    public final static int STATE_NONE = 0;
    public final static int STATE_REQUESTING = 1;
    public final static int STATE_LOADAD = 2;
    public final static int STATE_FAILED = 3;

    /**
     * Supplies the Android activity for creating the AdMob and Facebook ads and the Unity helper.
     */
    public  DoodleAdsListener activity;
    public InterstitialHelper helper;
    /**
     * Passed back to the helper in onAdLoadFailed and loadAllAdsCount, and as depth-1 to
     * checkShowOnLoaded.
     */
    public int depth;
    private final String TAG = "InterstitialAds";

    public InterstitialConfig adConfig;
    /**
     * Updated only by the AdMob and Facebook paths; for Unity, getAdsLoadState and isAdsReady
     * never read it.
     */
    private int state = STATE_NONE;

    static public InterstitialAds create(InterstitialConfig adConfig,
                                         int depth,
                                         DoodleAdsListener activity,
                                         InterstitialHelper helper){
        return new InterstitialAds(adConfig, depth, activity, helper);
    }

    private InterstitialAds(InterstitialConfig adConfig,
                            int depth,
                            DoodleAdsListener activity,
                            InterstitialHelper helper){
        this.adConfig=adConfig;
        this.depth = depth;
        this.activity = activity;
        this.helper = helper;
        // An unknown type throws a RuntimeException, so no instance is returned for such a config.
        if(adConfig.type == ADS_ADMOB){
            createAdmob();
        } else if(adConfig.type == ADS_FACEBOOK){
            createFacebookAds();
        }else if(adConfig.type == ADS_UnityAds){
            // getInstance creates the singleton only on its first call, so the id and listener
            // passed here are ignored if another instance already created it.
            this.mUnityAds = AdsUnityVideoHelper.getInstance(adConfig.id, activity);
            // With this placement stored, the Unity helper's ready and finish callbacks return
            // early for it instead of reporting rewarded-video events.
            mUnityAds.interstitialPlacement = this.adConfig.placement;
        }else{
            throw new RuntimeException("unknown ads type: " + adConfig.type);
        }
    }

    private void createAdmob(){
        // Below API level 9 no AdMob ad is built: mAdmobAd stays null, show returns false and
        // state stays NONE.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD){
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "android sdk version is < 9, create admob ads" +
                    depth+ " failed, id=" + adConfig.id);
            return;
        }

        // Without an id nothing is created and no request is sent.
        if(adConfig.id == null) return;

        mAdmobAd= new InterstitialAd(activity.getActivity());
        mAdmobAd.setAdUnitId(adConfig.id);
        mAdmobAd.setAdListener(new AdListener(){
            @Override
            public void onAdOpened() {
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialOpened admob"+ depth);
            }

            @Override
            public void onAdClosed() {
                // Returning to NONE lets the following loadAllAdsCount-triggered loadAdRequest go
                // through.
                state = STATE_NONE;
                // The helper hears about the close before loadAllAdsCount runs for this depth.
                if(helper != null)
                    helper.onInterstitialAdClosed();
                if(helper != null)
                    helper.loadAllAdsCount(depth);
            }

            @Override
            public void onAdLoaded() {
                // Check the loading state of all ads, and play the ad with
                // the highest priority
                state = STATE_LOADAD;
                // state is already LOADAD, so isAdsReady returns true for this source if the
                // helper checks it during this call.
                if(helper != null)
                    helper.checkShowOnLoaded(depth-1);
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onInterstitialLoaded admob" + depth);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // FAILED lets a later loadAdRequest send a new request.
                state = STATE_FAILED;
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "failedToLoad admob"+ depth + " error="+ BannerHelper.getErrorCode(error));
                if(helper != null)
                    helper.onAdLoadFailed(depth);
            }
        });

        loadAdRequest();
    }



    private void createFacebookAds() {
        // Below API level 15 no Facebook ad is built, leaving mFbAd null.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "android sdk version is < 15, create facebook" +
                    depth+ " failed, id=" + adConfig.id );
            return;
        }

        if(adConfig.id == null)
            return;

        mFbAd = new com.facebook.ads.InterstitialAd(activity.getActivity(), adConfig.id);

        mFbAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same close handling as the AdMob listener: back to NONE, then the helper is
                // notified and asked to reload.
                state = STATE_NONE;
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialDismissed facebook"+ depth);
                if(helper != null)
                    helper.onInterstitialAdClosed();
                if(helper != null)
                    helper.loadAllAdsCount(depth);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any Facebook error here counts as a load failure and is reported with this
                // depth.
                state = STATE_FAILED;
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "result LoadFbAd" +
                        depth +" failed! error_code=" + String.valueOf(adError.getErrorCode()) +
                        " " + adError.getErrorMessage());

                if(helper != null)
                    helper.onAdLoadFailed(depth);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Check the loading state of all ads, and play the ad with
                // the highest priority
                state = STATE_LOADAD;
                if(helper != null)
                    helper.checkShowOnLoaded(depth-1);
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "onInterstitialLoaded facebook" + depth);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {}
        });

        loadAdRequest();
    }

    public void loadAdRequest(){
        // Example: two calls in a row; the first moves NONE to REQUESTING and sends, and the
        // second sees REQUESTING and does nothing. When neither ad object exists, as with Unity,
        // the call only sets REQUESTING.
        if(state ==STATE_NONE || state ==STATE_FAILED){
            state = STATE_REQUESTING;
            if(mAdmobAd != null){
                AdRequest adRequest= new AdRequest.Builder().build();
                mAdmobAd.loadAd(adRequest);
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "interstitial loadAdRequest admob"+ depth);
            }
            else if(mFbAd != null){
                try{
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        // CacheFlag.VIDEO asks the SDK to pre-cache video assets with the ad.
                        mFbAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
                        DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "interstitial loadAdRequest facebook"+ depth);
                    }
                } catch (IllegalStateException e){
                    // The exception is only logged, and state stays REQUESTING.
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "error_code facebook"+ depth + " on loadAdRequest()" );
                }
            }
        }
    }


    public boolean show(){

        try {
            // Checks AdMob, then Facebook, then Unity, and shows the first one ready; true means a
            // show was started, and for AdMob and Facebook it also clears the helper's pending
            // show-on-load.
            if(mAdmobAd != null && mAdmobAd.isLoaded()) {
                mAdmobAd.show();
                if(helper != null)
                    helper.clearShowOnLoaded();
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show interstitial success admob"+ depth);
                return true;
            }
            else if(mFbAd != null && mFbAd.isAdLoaded()){
                // An invalidated Facebook ad is not shown; false is returned and state stays
                // LOADAD.
                if(mFbAd.isAdInvalidated()){
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "show interstitial failed invalidated, facebook" + depth);
                    return false;
                }
                else if(!mFbAd.show()) {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "show interstitial failed show, facebook" + depth );
                    return false;
                }
                else{
                    if(helper != null)
                        helper.clearShowOnLoaded();
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,  "show interstitial success facebook" + depth );
                    return true;
                }
            }
            else if(mUnityAds != null && mUnityAds.IsAdsReady(adConfig.placement)){
                // The Unity path returns true without calling helper.clearShowOnLoaded.
                mUnityAds.ShowRewardVideoAds(adConfig.placement);
                return true;
            }
        } catch (Exception e) {
            // Any exception during a show attempt ends in the false return below.
            e.printStackTrace();
        }

        return false;
    }


    public int getAdsLoadState() {
        if(mUnityAds != null){
            // Unity readiness is read live: ready gives LOADAD, anything else gives FAILED, never
            // REQUESTING.
            return mUnityAds.IsAdsReady(adConfig.placement) ? STATE_LOADAD : STATE_FAILED;
        }
        return state;
    }

    public boolean isAdsReady() {

        // Unity is checked first; if it is not ready, state decides, and state can only be LOADAD
        // for AdMob or Facebook.
        if(mUnityAds != null && mUnityAds.IsAdsReady(adConfig.placement)){
            return true;
        }
        if(state == STATE_LOADAD)
            return true;
        return false;
    }

    public void destroy(){
        if(mFbAd != null) mFbAd.destroy();

        if(mUnityAds != null){
            // dispose clears the shared singleton, which every instance on a Unity placement uses,
            // and the next getInstance builds a new one.
            AdsUnityVideoHelper.dispose();
        }

        mFbAd = null;
        mAdmobAd = null;
    }
}
