/*
 * Connects a Unity game to Android services: ads through DoodleAds, in-app purchases through
 * PurchaseHelper, Flurry and Facebook analytics, a daily bonus, sharing, rating, vibration, toasts
 * and notification alarms. Unity calls the public internal* and helper methods, and most of them
 * post a message to MyHandler so the work runs on the main thread. Ad SDK callbacks travel the
 * other way, as UnitySendMessage calls to the Unity object named by UnityPlatformObjName. The
 * "adsFree" preferences file holds the ads-free flag, the notification switch and the A/B choice.
 * The daily-bonus state lives in static fields and a separate preferences file, which init must
 * load before any bonus method is used.
 */
package com.dalbelia.crushball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.helper.AdsVideoType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.InterstitialConfig;
import com.doodlemobile.helper.InterstitialAds;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdSize;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivityNew implements DoodleAdsListener {

    /**
     * Public message code handled by MyHandler for purchase requests; it is far from the private
     * 1–13 codes, so the two sets cannot collide.
     */
    public final static int MSG_CALL_BILLING = 100001;

    /**
     * Unity receiving object for every callback sent from this activity; it is static and
     * non-final, so a change affects all later sends.
     */
    public static String UnityPlatformObjName = "Platform";

    /**
     * Persisted in the "adsFree" preferences; when true, banner and interstitial requests are
     * dropped, but video ads are not.
     */
    private boolean adsFree;
    private boolean isTypeA = true;
    private PurchaseHelper purchaseHelper;

    /**
     * Private message codes dispatched by MyHandler.handleMessage; each must stay unique among the
     * values that handler switches on.
     */
    final private int HANDLER_FAKE_LOADING_HIDE = 1;
    final private int HANDLER_ShowBanner = 2;
    final private int HANDLER_HideBanner = 3;
    final private int HANDLER_ShowInterstitial = 4;
    final private int HANDLER_ShowVideoAds = 5;

    final private int HANDLER_BILLING_CREATE = 8;
    final private int HANDLER_SHOW_TOAST_LONG = 9;
    final private int HANDLER_SHOW_TOAST_SHORT = 10;

    final private int HANDLER_MOREGAMES = 11;
    final private int HANDLER_RATING = 12;
    final private int HANDLER_VIBRATE = 13;

    private ImageView fakeLoadingLogo;
    private ImageView fakeLoadingLabel;
    private RelativeLayout fakeLoading;
    /**
     * Wall-clock deadline in ms, set to one second after the loading overlay is added;
     * internalGetTimeLeft counts down toward it.
     */
    private long endLoadingTime;
    /**
     * Created while the activity is constructed, so it binds to the main thread's Looper and runs
     * posted work there whatever thread sent it.
     */
    private MyHandler myHandler = new MyHandler();
    private SharedPreferences prefs;
    /**
     * Falls back to 8 if reading SDK_INT fails, which is below GINGERBREAD (9) and so turns off
     * every Facebook call guarded by getAPILevel.
     */
    private int API_LEVEL = 8;
    /**
     * Available memory in MiB, sampled once in onCreate; stays 0 if the query fails.
     */
    private long phoneMemory = 0;
    private boolean isNotificationOn = true;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Memory and API level are read before super.onCreate, so they are ready before any of
            // the later setup runs.
            phoneMemory = _GetPhoneMemory(this);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        try {
            API_LEVEL = Build.VERSION.SDK_INT;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch(Exception e){
            e.printStackTrace();
        }

        // prefs must be assigned before InitABTest and the setters, which read and write it.
        prefs = getSharedPreferences("adsFree", MODE_PRIVATE);
        adsFree = prefs.getBoolean("adsFree", false);
        isNotificationOn = prefs.getBoolean("notification",true);
        // Loads the static daily-bonus state from its own preferences file.
        init(this);
        //fake loading
        View contentView = this.getLayoutInflater().inflate(R.layout.main, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        float fakeLoadingRate = 0.5f;
        float fakeLoadingVerticalRate = 0.265f;
        float w_scale = metric.widthPixels / 720f;
        float h_scale = metric.heightPixels / 1280f;
        // Uses the smaller axis scale so the art fits both ways on a 720x1280 design; e.g.
        // 720x1600 gives w 1.0 and h 1.25, so 1.0 is used.
        float scaleRate = w_scale > h_scale ? h_scale : w_scale;

        fakeLoadingLogo = contentView.findViewById(R.id.imageView);
        float fakeLoadingLogoWidth = 466;
        float fakeLoadingLogoHeight = 218;
        int logoWidth = (int)(fakeLoadingLogoWidth * scaleRate);
        int logoHeight = (int)(fakeLoadingLogoHeight * scaleRate);

        RelativeLayout.LayoutParams llpLogo = new RelativeLayout.LayoutParams(fakeLoadingLogo.getLayoutParams());
        // Left and top margins center the logo at 50% width and 26.5% height; on 1080x1920 (scale
        // 1.5) the logo is 699x327, left 540−349.5 → 190, top 508.8−163.5 → 345.
        llpLogo.setMargins(
                (int)(metric.widthPixels * fakeLoadingRate - logoWidth * 0.5f),
                (int)(metric.heightPixels * fakeLoadingVerticalRate - logoHeight * 0.5f), 0, 0);
        llpLogo.width = logoWidth;
        llpLogo.height = logoHeight;
        fakeLoadingLogo.setLayoutParams(llpLogo);

        fakeLoadingLabel = contentView.findViewById(R.id.imageLabel);
        fakeLoadingRate = 0.5f;
        fakeLoadingVerticalRate = 0.82375f;
        fakeLoadingLogoWidth = 246;
        fakeLoadingLogoHeight = 36;
        logoWidth = (int)(fakeLoadingLogoWidth * scaleRate);
        logoHeight = (int)(fakeLoadingLogoHeight * scaleRate);
        llpLogo = new RelativeLayout.LayoutParams(fakeLoadingLogo.getLayoutParams());
        // Same centering for the label at 82.375% height; on 1080x1920 it is 369x54, with left 355
        // and top 1581.6−27 → 1554.
        llpLogo.setMargins(
                (int)(metric.widthPixels * fakeLoadingRate - logoWidth * 0.5f),
                (int)(metric.heightPixels * fakeLoadingVerticalRate - logoHeight * 0.5f), 0, 0);
        llpLogo.width = logoWidth;
        llpLogo.height = logoHeight;
        fakeLoadingLabel.setLayoutParams(llpLogo);

        this.addContentView(contentView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        fakeLoading = findViewById(R.id.fake_loading);
        // The overlay stays until Unity calls internalHideFakeLoading; this deadline is only
        // reported through internalGetTimeLeft.
        endLoadingTime = System.currentTimeMillis() + 1000;
        purchaseHelper = new PurchaseHelper(this);

        // Runs before DoodleAds.onCreate, so the Var IDs returned by the listener getters are set
        // before this activity is handed over as listener.
        InitABTest();

        // Video priority is set before DoodleAds.onCreate.
        DoodleAds.setVideoPriority(new AdsVideoType[]{
                AdsVideoType.Facebook,
                AdsVideoType.UnityAds,
                AdsVideoType.Admob,
        });
        DoodleAds.onCreate(this, this);
        try {
            if (getAPILevel()>=Build.VERSION_CODES.GINGERBREAD) {
                FacebookSdk.sdkInitialize(getApplicationContext());
                AppEventsLogger.activateApp(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void InitABTest() {
        if(prefs.getBoolean("IsFirstEnterGame_ABTest", true))
        {
            // Math.random() > 0.5 splits users about 50/50; both keys are written only on the
            // first launch, and later launches reread the stored type.
            isTypeA = Math.random() > 0.5f;
            prefs.edit().putBoolean("CurrType_ABTest", isTypeA).commit();
            prefs.edit().putBoolean("IsFirstEnterGame_ABTest", false).commit();
        }
        else
        {
            isTypeA = prefs.getBoolean("CurrType_ABTest", true);
        }

        // the stored A/B choice is overridden; type A is always used
        isTypeA = true;

        Var.ADMOB_Banner = "YOUR_ADMOB_BANNER_ID";
        Var.UnityAdsPlacementID = "rewardedVideo";
        Var.FacebookVideoId = "YOUR_FACEBOOK_VIDEO_PLACEMENT_ID";
        Var.AdmobVideoId = "YOUR_ADMOB_VIDEO_ID";
    }

    public boolean GetIsTypeA()
    {
       return isTypeA;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        // One AdMob banner config built from the Var.ADMOB_Banner ID set in InitABTest.
        return new BannerConfig[]{
                new BannerConfig(Var.ADMOB_Banner, true, AdSize.BANNER),
        };
    }

    @Override
    public InterstitialConfig[] getInterstitialConfigs() {
        // Six interstitial configs, three Facebook and three AdMob, alternating.
        return new InterstitialConfig[]{
                new InterstitialConfig(InterstitialAds.ADS_FACEBOOK, "YOUR_FACEBOOK_INTERSTITIAL_ID_1"),
                new InterstitialConfig(InterstitialAds.ADS_ADMOB, "YOUR_ADMOB_INTERSTITIAL_ID_1"),
                new InterstitialConfig(InterstitialAds.ADS_FACEBOOK, "YOUR_FACEBOOK_INTERSTITIAL_ID_2"),
                new InterstitialConfig(InterstitialAds.ADS_ADMOB, "YOUR_ADMOB_INTERSTITIAL_ID_2"),
                new InterstitialConfig(InterstitialAds.ADS_FACEBOOK, "YOUR_FACEBOOK_INTERSTITIAL_ID_3"),
                new InterstitialConfig(InterstitialAds.ADS_ADMOB, "YOUR_ADMOB_INTERSTITIAL_ID_3"),
        };
    }

    @Override
    public void onVideoShowStart(AdsVideoType adsVideoType) {

    }

    @Override
    public void onInterstitialAdClosed() {
        LogUtils.out("onInterstitialAdClosed");
        UnityPlayer.UnitySendMessage(UnityPlatformObjName, "OnInterstitialAdClosed", "");
    }

    @Override
    public String getAdmobRewardVideoID() {
        return Var.AdmobVideoId;
    }

    @Override
    public String getUnityAdsRewardVideoID() {
        // Returns the Unity Ads game ID, while internalIsVideoAdsReady checks readiness with
        // Var.UnityAdsPlacementID.
        return "YOUR_UNITY_ADS_GAME_ID";
    }

    @Override
    public String getFacebookRewardVideoID() {
        return  Var.FacebookVideoId;
    }

    @Override
    public void onVideoAdsReady(AdsVideoType type) {
        // ""+type sends the ad network's string form as the message argument; the closed and
        // skipped callbacks below do the same.
        UnityPlayer.UnitySendMessage(UnityPlatformObjName, "VideoAdsReadyCallBack", ""+type);
    }

    @Override
    public void onVideoAdsClosed(AdsVideoType type) {
        UnityPlayer.UnitySendMessage(UnityPlatformObjName, "VideoAdsClosedCallBack", ""+type);
    }

    @Override
    public void onVideoAdsSkipped(AdsVideoType type) {
        UnityPlayer.UnitySendMessage(UnityPlatformObjName, "VideoAdsSkippedCallBack", ""+type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // PurchaseHelper gets the result first; only results it does not consume reach the
        // superclass.
        if (!purchaseHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onEndSession in onStop, so a session covers the visible lifetime.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onPause() {
        super.onPause();
        DoodleAds.onPause();
        try {
            if (getAPILevel()>=Build.VERSION_CODES.GINGERBREAD) {
                // Deactivation here mirrors activation in onResume, with the same API-level guard.
                AppEventsLogger.deactivateApp(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DoodleAds.onResume();
        try {
            if (getAPILevel()>=Build.VERSION_CODES.GINGERBREAD) {
                AppEventsLogger.activateApp(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DoodleAds.onDestroy();
        purchaseHelper.onDestroy();
    }

    public void internalCreateBilling(String parameter) {
        // SKUs come as one '#'-separated string, e.g. "a#b#c" gives three entries; they are stored
        // before the message is posted so createBilling sees them.
        purchaseHelper.coinSkus = parameter.split("#");
        Log.w("tag", "internalCreateBillingCalled, parameter=" + parameter);
        for (int i = 0; i < purchaseHelper.coinSkus.length; i++) {
            Log.w("tag", "coin sku item:" + purchaseHelper.coinSkus[i]);
        }
        myHandler.sendEmptyMessage(HANDLER_BILLING_CREATE);
    }

    public void internalBilling(String billingID) {
        // The SKU rides in msg.obj and is cast back to String in the handler.
        myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_BILLING, billingID));
    }

    public void internalShowAdsBanner() {
        Log.i("tag", " adsFree=" + adsFree);
        if (!adsFree) {
            myHandler.sendEmptyMessage(HANDLER_ShowBanner);
        }
    }

    public void internalHideAdsBanner() {
        myHandler.sendEmptyMessage(HANDLER_HideBanner);
    }

    public void internalShowAdsInterstitial() {
        Log.i("tag", " adsFree=" + adsFree);
        if (!adsFree) {
            myHandler.sendEmptyMessage(HANDLER_ShowInterstitial);
        }
    }

    public void internalShowVideoAds() {
        myHandler.sendEmptyMessage(HANDLER_ShowVideoAds);
    }

    public boolean internalIsVideoAdsReady() {
        return DoodleAds.isVideoAdsReady(Var.UnityAdsPlacementID);
    }

    public boolean IsBannerAdsReady()
    {
        return DoodleAds.isBannerLoaded();
    }
    public boolean IsInterstitialAdReady()
    {
        return DoodleAds.hasInterstitialAdsReady();
    }

    public boolean internalIsAdsFree() {
        return adsFree;
    }

    public long internalGetTimeLeft() {
        // Milliseconds until the loading deadline; the result turns negative once the deadline has
        // passed.
        return endLoadingTime - System.currentTimeMillis();
    }


    public void internalHideFakeLoading() {
        Log.i("tag", "internalHideFakeLoading");
        myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
    }

    public long internalGetServerTime() {
        return 0;
    }


    public void internalMoreGames() {
        myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
    }

    public void internalRating() {
        Log.i("tag", " rating game");
        myHandler.sendEmptyMessage(HANDLER_RATING);
    }


    public void flurryLogEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    public void flurryLogEventMap(String event, String valueName, String valueEvent) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(valueName, valueEvent);
        FlurryAgent.logEvent(event, eventParams);
    }


    public int internalGetBonusCount() {
        // Bonus methods work in seconds, so the time is divided by 1000 to match XDAY.
        return GetBonusCount(System.currentTimeMillis() / 1000);
    }

    public int internalGetBonusAlreadyGet() {
        return GetBonusAlreadyGot();
    }

    public void internalSetBonusCount() {
        SetBonusCount(System.currentTimeMillis() / 1000);
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            try {

            // Every branch runs on the main thread; any exception is caught and printed, so one
            // failing action does not crash the loop.
            switch (msg.what) {
                case HANDLER_FAKE_LOADING_HIDE:
                    fakeLoading.setVisibility(View.GONE);
                    fakeLoadingLogo.setVisibility(View.GONE);
                    fakeLoadingLabel.setVisibility(View.GONE);
                    break;

                case HANDLER_ShowBanner:
                    DoodleAds.showBanner(true);
                    break;

                case HANDLER_HideBanner:
                    DoodleAds.showBanner(false);
                    break;
                case HANDLER_ShowInterstitial:
                    DoodleAds.showInterstitial();
                    break;
                case HANDLER_ShowVideoAds:
                    DoodleAds.showVideoAds();
                    break;
                case HANDLER_BILLING_CREATE:
                    LogUtils.out("handler billing create");
                    purchaseHelper.createBilling();
                    break;
                case HANDLER_SHOW_TOAST_LONG:
                    // A null text is skipped rather than passed to makeText.
                    if (msg.obj != null)
                    Toast.makeText(MainActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case HANDLER_SHOW_TOAST_SHORT:
                    if (msg.obj != null)
                    Toast.makeText(MainActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_MOREGAMES:
                    break;
                case HANDLER_RATING:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String link = "market://details?id=" + getPackageName();
                    intent.setData(Uri.parse(link));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "Market Not Work", Toast.LENGTH_LONG).show();
                    }
                    break;
                case HANDLER_VIBRATE:
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // The pulse length is fixed at 40 ms here.
                    vibrator.vibrate(40);
                    break;

                case MSG_CALL_BILLING:
                    purchaseHelper.callBilling((String)msg.obj);
                    break;
            }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    //Daily Bonus
    private static SharedPreferences preferences;
    /**
     * One day in seconds (86400); day indexes are servertime / XDAY, so days roll over at midnight
     * UTC.
     */
    private static final long XDAY = 24 * 60 * 60;
    /**
     * -1 means no bonus has ever been claimed, which is also the default when the key is missing.
     */
    private static int bonusCount = 0;
    /**
     * Time of the last claim, in seconds; 0 means none is stored.
     */
    private static long bonusTime = 0;

    public static void init(Context mContext) {
        preferences = mContext.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
        InitDailyBonus();
    }

    private static void InitDailyBonus() {
        bonusCount = preferences.getInt("BonusCount", -1);
        bonusTime = preferences.getLong("BonusTime", 0);

    }


    /**
     * Returns the stored claim count as is, including -1 before the first claim.
     */
    public static int GetBonusAlreadyGot() {
        return bonusCount;
    }

    /**
     * Returns the count the next claim would reach, or -1 if none is available (servertime ≤ 0, or
     * still on the same day). E.g. bonusTime 172800 (day 2) and servertime 259300 (day 3) give
     * xday 1, so the result is bonusCount+1.
     */
    public static int GetBonusCount(long servertime) {
        int count = -1;
        if (servertime > 0) {
            long savedTime;
            // With no stored time, savedTime equals servertime, so xday is 0 and only the
            // never-claimed case can return a value.
            if (bonusTime == 0) {
                savedTime = servertime;
            } else {
                savedTime = bonusTime;
            }
            long xday = servertime / XDAY - savedTime / XDAY;
            // A first-time player always gets 0, whatever the day difference.
            if (bonusCount == -1) {
                count = 0;
            } else {
                if (xday >= 1) {
                    count = bonusCount + 1;
                }
            }
        }
        return count;
    }

    /**
     * Mirrors GetBonusCount but commits the claim: the first claim stores 0; later claims
     * increment and restamp only when the day index has advanced, so a second claim on the same
     * day does nothing.
     */
    public static void SetBonusCount(long servertime) {
        if (servertime > 0) {
            long savedTime;
            if (bonusTime == 0) {
                savedTime = servertime;
            } else {
                savedTime = bonusTime;
            }
            long xday = servertime / XDAY - savedTime / XDAY;
            if (bonusCount == -1) {
                bonusCount = 0;
                bonusTime = servertime;
                preferences.edit().putInt("BonusCount", bonusCount).commit();
                preferences.edit().putLong("BonusTime", bonusTime).commit();
            } else {
                if (xday > 0) {
                    bonusCount++;
                    bonusTime = servertime;
                    preferences.edit().putInt("BonusCount", bonusCount).commit();
                    preferences.edit().putLong("BonusTime", bonusTime).commit();
                }
            }
        }
    }

    public String getModel() {
        return Build.MODEL;
    }

    public void shareImage(final String imagePath, final String subString, final int score) {

        // The work is posted to the UI thread because Unity may call this from another thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent share = new Intent(Intent.ACTION_SEND);

                boolean textmode = false;
                // Falls back to text sharing when the path is null or empty, or does not point to
                // an existing regular file.
                if(imagePath == null || imagePath.equals(""))
                {
                    textmode = true;
                }
                else
                {
                    File file = new File(imagePath);
                    if(!file.exists() || !file.isFile())
                        textmode = true;
                }

                if (textmode) {
                    share.setType("text/plain");
                    // The text combines the caller's prefix, the quoted app name, the score, and a
                    // store link built from getPackageName.
                    share.putExtra(Intent.EXTRA_TEXT, subString + "\"" + getString(R.string.app_name) + "\" This game is so AWESOME！My best score is " + score + ",come and beat me now！Download from Google Play! https://play.google.com/store/apps/details?id="+getPackageName()+"&referrer=utm_source%3Dshare");
                } else {
                    share.setType("image/png");
                    Uri u = Uri.fromFile(new File(imagePath));
                    share.putExtra(Intent.EXTRA_STREAM, u);
                }

                share.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.app_name));
                // NEW_TASK lets the chooser start no matter which context state this runs in.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(share, "Share image using"));
            }
        });
    }

    public void showToastLong(String str){
        try {
            // The text is carried in msg.obj, and the handler shows the toast on the main thread.
            myHandler.sendMessage(myHandler.obtainMessage(HANDLER_SHOW_TOAST_LONG, str));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showToastShort(String str){
        try {
            myHandler.sendMessage(myHandler.obtainMessage(HANDLER_SHOW_TOAST_SHORT, str));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getAPILevel(){
        return API_LEVEL;
    }

    public long getPhoneMemory(){
        return phoneMemory;
    }

    public boolean isNotificationOn(){
        return this.isNotificationOn;
    }


    public void setNotificationStatus(boolean isOn){
        isNotificationOn = isOn;
        try {
            // The in-memory flag is updated first, so a failed commit still affects this session.
            prefs.edit().putBoolean("notification", isOn).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setNotificationAlarm(){
        // Clears all existing alarms first and re-adds only when notifications are on; with them
        // off, this call just clears.
        MyReceiver.cancelAll(this);

        if (isNotificationOn)

        {

            MyReceiver.add(this);

        }
    }

    public void CancelAllNotification(){
        MyReceiver.cancelAll(this);
    }

    public long _GetPhoneMemory(Context context) {
        long availMem = 0;

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Shifting right by 20 divides bytes by 1,048,576, so 2,147,483,648 bytes gives 2048
            // MiB.
            availMem = mi.availMem >> 20;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return availMem;
    }

    public boolean CheckNetworkAccess() {
        boolean hasNetwork = false;
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mConnectivity.getActiveNetworkInfo();
            // A null active network, or any exception, leaves the result false.
            if (info != null) {
                hasNetwork = info.isConnected();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return hasNetwork;
    }

    public void setAdsFree(boolean ads){
        // Writes to preferences only when the value actually changes.
        if (adsFree!=ads){
            adsFree = ads;

            try {
                prefs.edit().putBoolean("adsFree", ads).commit();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public void Vibrate(int milliseconds){
        myHandler.sendEmptyMessage(HANDLER_VIBRATE);
    }

    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are set again on every focus gain, so the system bars are hidden
        // again after the window gets focus back.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            findViewById(android.R.id.content).setSystemUiVisibility(uiOptions);
        }
    }
}
