/*
 * Robolectric tests of the ad layer as MainActivity wires it up, and of InterstitialHelper,
 * InterstitialAds and the video helpers used directly. Each test launches a fresh activity through
 * MainActivityTest.launch and lets posted work run with idle. Outcomes are mostly checked through
 * log lines read with logs: game() reads the UnityPlayer tag, which carries messages to the game
 * such as Platform.OnInterstitialAdClosed(), while the network tags record loads and shows. Static
 * state that outlives an activity is reset before each test.
 */
package com.dalbelia.crushball;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.doodlemobile.helper.AdsAdmobVideoHelper;
import com.doodlemobile.helper.AdsUnityVideoHelper;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.InterstitialAds;
import com.doodlemobile.helper.InterstitialConfig;
import com.doodlemobile.helper.InterstitialHelper;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dalbelia.crushball.MainActivityTest.idle;
import static com.dalbelia.crushball.MainActivityTest.launch;
import static com.dalbelia.crushball.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity activity;

    @Before
    public void launchAfresh() {
        // The static Unity helper would otherwise keep the previous test's listener.
        AdsUnityVideoHelper.dispose();
        // Zero counts as long ago, so a test's first interstitial is not held back by the minimum
        // interval.
        InterstitialHelper.lastTimeShowSuccess = 0;
        activity = launch();
    }

    private static List<String> game() {
        return logs("UnityPlayer");
    }

    /**
     * Depth-first search of the view tree for the first AdView; returns null if there is none.
     */
    private static AdView findBanner(View view) {
        if (view instanceof AdView) return (AdView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView found = findBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity as the ads' listener, with other interstitial slots. */
    private DoodleAdsListener withSlots(InterstitialConfig... configs) {
        // Every listener method except getInterstitialConfigs is passed on to the activity.
        // Helpers built with this proxy therefore see the given slots but report their events to
        // the real game.
        return (DoodleAdsListener) Proxy.newProxyInstance(DoodleAdsListener.class.getClassLoader(),
                new Class<?>[]{DoodleAdsListener.class}, (proxy, method, args) ->
                        method.getName().equals("getInterstitialConfigs") ? configs : method.invoke(activity, args));
    }

    private static InterstitialConfig admob(String id) {
        return new InterstitialConfig(InterstitialAds.ADS_ADMOB, id);
    }

    private static InterstitialConfig facebook(String id) {
        return new InterstitialConfig(InterstitialAds.ADS_FACEBOOK, id);
    }

    @Test
    public void bannerShowsWhenAskedHidesAndStaysAwayWhenAdsFree() {
        // The decor view contains the banner layers that BannerHelper added over the content.
        AdView banner = findBanner(activity.getWindow().getDecorView());
        assertTrue(activity.IsBannerAdsReady());
        // The banner is loaded but stays hidden until asked.
        assertEquals(View.GONE, banner.getVisibility());
        activity.internalShowAdsBanner();
        // idle lets work posted to the main looper run before the check.
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.internalHideAdsBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        // Ads-free must keep the banner hidden even when a show is asked for.
        activity.setAdsFree(true);
        activity.internalShowAdsBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialCloseReachesTheGameUnlessAdsFree() {
        assertTrue(activity.IsInterstitialAdReady());
        activity.setAdsFree(true);
        activity.internalShowAdsInterstitial();
        idle();
        // Nothing was shown, so the game must not hear of a close.
        assertFalse(game().contains("Platform.OnInterstitialAdClosed()"));
        activity.setAdsFree(false);
        activity.internalShowAdsInterstitial();
        idle();
        assertTrue(logs("FacebookInterstitial").contains("show YOUR_FACEBOOK_INTERSTITIAL_ID_1"));
        // Exactly one close is expected, so the ads-free attempt must not have queued one of its
        // own.
        assertEquals(1, Collections.frequency(game(), "Platform.OnInterstitialAdClosed()"));
    }

    @Test
    public void rewardedVideoPlaysFacebookFirstAndReportsTheReward() {
        // These ready callbacks, logged during launch, show that every network loaded.
        assertTrue(game().containsAll(List.of("Platform.VideoAdsReadyCallBack(Facebook)",
                "Platform.VideoAdsReadyCallBack(UnityAds)", "Platform.VideoAdsReadyCallBack(Admob)")));
        assertTrue(activity.internalIsVideoAdsReady());
        activity.internalShowVideoAds();
        idle();
        assertTrue(logs("FacebookRewardedVideo").contains("show YOUR_FACEBOOK_VIDEO_PLACEMENT_ID"));
        // Only the first network in the priority order may play.
        assertFalse(logs("UnityAds").contains("show rewardedVideo") || logs("AdmobRewardedVideo").contains("show"));
        assertTrue(game().contains("Platform.VideoAdsClosedCallBack(Facebook)"));
        // A completed Facebook video is reported as closed, not as skipped.
        assertFalse(game().contains("Platform.VideoAdsSkippedCallBack(Facebook)"));
    }

    @Test
    public void interstitialSlotsShowInOrderWithAnIntervalBetweenShows() {
        InterstitialHelper helper = new InterstitialHelper(
                withSlots(facebook(""), admob("A1"), facebook("F2"), admob("A2")));
        idle();
        assertTrue(helper.show());
        // The expected log line puts the first show at slot 1, the A1 Admob slot.
        assertTrue(logs(DoodleAds.LogMainTitle).contains("InterstitialHelper:  show interstitial success index=1  flag=-1"));
        idle();
        // A second show at once is refused. Moving lastTimeShowSuccess back by MinTimeInterval
        // makes the interval count as passed, so A1 shows again.
        assertFalse(helper.show());
        InterstitialHelper.lastTimeShowSuccess -= InterstitialHelper.MinTimeInterval;
        assertTrue(helper.show());
        assertEquals(2, Collections.frequency(logs("AdmobInterstitial"), "show A1"));

        // These indexes count only slots of the same network: Admob slot 1 is A2 and Facebook slot
        // 1 is F2.
        helper.showAdmob(1);
        helper.showFacebook(1);
        assertTrue(logs("AdmobInterstitial").contains("show A2"));
        assertTrue(logs("FacebookInterstitial").contains("show F2"));
    }

    @Test
    public void interstitialsShownBeforeTheirDelayedCreationAreNotReady() {
        // The flag is static, so the finally block restores it for the other tests.
        DoodleAds.DELAY_CreateInterstitial = true;
        try {
            InterstitialHelper helper = new InterstitialHelper(withSlots(admob("A1")));
            // Before the delay has passed, neither show nor showAdmob finds an interstitial to
            // show.
            assertFalse(helper.show());
            helper.showAdmob(0);
            // Advancing the clock by TIME_INTERSTITIAL_DELAY lets the delayed creation run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DoodleAds.TIME_INTERSTITIAL_DELAY));
            assertTrue(helper.show());
        } finally {
            DoodleAds.DELAY_CreateInterstitial = false;
        }
    }

    @Test
    public void interstitialsBackOffWhenAllFailAndReloadWhenNoneShows() {
        InterstitialHelper helper = new InterstitialHelper(withSlots(admob(""), facebook("")));
        idle();
        // Each wait covers the next scheduled reload.
        for (int wait : new int[]{10, 20, 40, 60}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
        }
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This reload runs with no active network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        List<String> delays = new ArrayList<>();
        for (String line : logs(DoodleAds.LogMainTitle)) {
            // Only the digits of each matching line are kept, so a line giving 20 seconds becomes
            // "20".
            if (line.contains("reload all ads in")) delays.add(line.replaceAll("\\D", ""));
        }
        // The expected delays double from 10, stay at 60, and become 240 once the network is gone.
        assertEquals(List.of("10", "20", "40", "60", "60", "240"), delays);

        int loads = logs("AdmobInterstitial").size();
        assertFalse(helper.show());
        // A refused show also requests one new Admob load, which adds one log line.
        assertEquals(loads + 1, logs("AdmobInterstitial").size());
    }

    @Test
    public void showOnLoadedShowsOnceLoadedUnlessCancelledOrLate() throws Exception {
        // Three helpers are set up. The first waits with a limit of 10000 and should show. The
        // second is cancelled before loading. The third's limit of 1 is outlasted by the 5 ms
        // sleep before any load completes.
        new InterstitialHelper(withSlots(admob("A1"))).showOnLoaded(10000);
        InterstitialHelper cancelled = new InterstitialHelper(withSlots(admob("A2")));
        cancelled.showOnLoaded(10000);
        cancelled.cancelShowOnLoaded();
        new InterstitialHelper(withSlots(admob("A3"))).showOnLoaded(1);
        Thread.sleep(5);
        idle();
        List<String> admob = logs("AdmobInterstitial");
        assertTrue(admob.contains("show A1"));
        assertFalse(admob.contains("show A2") || admob.contains("show A3"));
        assertTrue(game().contains("Platform.OnInterstitialAdClosed()"));
    }

    @Test
    public void interstitialAdsRequestOnlyFromNoneOrFailed() {
        InterstitialAds loading = InterstitialAds.create(admob("A1"), 1, activity, null);
        InterstitialAds failing = InterstitialAds.create(admob(""), 2, activity, null);
        loading.loadAdRequest();
        // A load request moves the slot to STATE_REQUESTING at once; the load itself completes on
        // the looper.
        assertEquals(InterstitialAds.STATE_REQUESTING, loading.getAdsLoadState());
        idle();
        assertEquals(1, Collections.frequency(logs("AdmobInterstitial"), "loadAd A1"));
        assertEquals(InterstitialAds.STATE_LOADAD, loading.getAdsLoadState());
        assertEquals(InterstitialAds.STATE_FAILED, failing.getAdsLoadState());
        // A slot in STATE_FAILED accepts a new request.
        failing.loadAdRequest();
        assertEquals(InterstitialAds.STATE_REQUESTING, failing.getAdsLoadState());

        assertTrue(loading.show());
        idle();
        // After being shown, the interstitial returns to STATE_NONE, so it can be requested again.
        assertEquals(InterstitialAds.STATE_NONE, loading.getAdsLoadState());
        loading.destroy();
        // After destroy, show finds nothing to show.
        assertFalse(loading.show());

        InterstitialAds unity = InterstitialAds.create(
                new InterstitialConfig(InterstitialAds.ADS_UnityAds, "game", "interstitial"), 3, activity, null);
        // A Unity slot is in STATE_LOADAD right after create, with no request and no idle.
        assertEquals(InterstitialAds.STATE_LOADAD, unity.getAdsLoadState());
    }

    @Test
    public void videoHelpersTellARewardFromASkip() {
        AdsAdmobVideoHelper admob = new AdsAdmobVideoHelper("V", activity);
        admob.onRewardedVideoAdClosed();
        admob.onRewarded(null);
        admob.onRewardedVideoAdClosed();
        // The first close, with no reward, counts as a skip. onRewarded before the second close
        // makes that close a rewarded one.
        assertEquals(List.of("Platform.VideoAdsSkippedCallBack(Admob)", "Platform.VideoAdsClosedCallBack(Admob)"),
                messagesAbout("Admob"));

        AdsUnityVideoHelper unity = AdsUnityVideoHelper.getInstance("game", activity);
        unity.interstitialPlacement = "interstitial";
        unity.onUnityAdsFinish("interstitial", UnityAds.FinishState.COMPLETED);
        unity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        unity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        unity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        AdsUnityVideoHelper.isReceiveSkipFinish = true;
        unity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        // isReceiveSkipFinish is static, so it is set back before the check.
        AdsUnityVideoHelper.isReceiveSkipFinish = false;
        assertEquals(List.of("Platform.VideoAdsClosedCallBack(UnityAds)", "Platform.VideoAdsSkippedCallBack(UnityAds)",
                "Platform.VideoAdsClosedCallBack(UnityAds)"), messagesAbout("UnityAds"));
    }

    private static List<String> messagesAbout(String type) {
        List<String> messages = new ArrayList<>();
        for (String message : game()) {
            // This keeps one network's close and skip callbacks and drops VideoAdsReadyCallBack,
            // which launch logs for every network.
            if (message.endsWith("CallBack(" + type + ")") && !message.contains("Ready")) messages.add(message);
        }
        return messages;
    }
}
