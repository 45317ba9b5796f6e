/*
 * Checks MainActivity's Android-facing features under Robolectric: the startup loading overlay,
 * lifecycle calls to the SDK classes, stored ad-free and daily-bonus state, sharing, toasts,
 * rating, vibration, the daily reminder and device facts. Results are read through Robolectric
 * shadows or, for SDK classes, from ShadowLog by tag. launch, idle and logs are package-visible so
 * BillingTest shares them. Stored state is checked by a second launch(), which builds a new
 * activity that must read it back.
 */
package com.dalbelia.crushball;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start, post-create, resume and visible; the controller is not kept, so
     * this activity is never paused, stopped or destroyed.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs the main-looper tasks that are already due; delayed ones stay queued because the
        // clock is not moved.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fakeLoadingScreenIsLaidOutForTheScreenAndHides() throws Exception {
        // Window focus is given before the checks, so any work the activity does on a focus change
        // has run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        View loading = activity.findViewById(R.id.fake_loading);
        View logo = activity.findViewById(R.id.imageView);
        View label = activity.findViewById(R.id.imageLabel);
        assertEquals(View.VISIBLE, loading.getVisibility());
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logo.getLayoutParams();
        // With xxhdpi's density of 3 the 360x640 dp screen is 1080x1920 px; a 190 px left margin
        // and a 699 px width leave 191 px on the right, so the logo sits centred to within a
        // pixel.
        assertEquals(699, logoParams.width);
        assertEquals(327, logoParams.height);
        assertEquals(190, logoParams.leftMargin);
        assertEquals(345, logoParams.topMargin);
        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
        assertEquals(369, labelParams.width);
        assertEquals(54, labelParams.height);
        assertEquals(1554, labelParams.topMargin);
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, activity.findViewById(android.R.id.content)
                .getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        long left = activity.internalGetTimeLeft();
        assertTrue(left <= 1000);
        // Sleeps just past the time left, e.g. 1000 ms left gives 1001 ms, so the countdown must
        // then read below zero; max(0, ...) keeps the sleep legal if the time is already negative.
        Thread.sleep(Math.max(0, left) + 1);
        assertTrue(activity.internalGetTimeLeft() < 0);

        // idle() lets any posted part of the hide run before the visibilities are read.
        activity.internalHideFakeLoading();
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, logo.getVisibility());
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void lifecycleReportsSessionsAndPausesAndReleasesTheAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Billing is created so destroy has a helper to dispose; with no purchase made, dispose is
        // the helper's only log line.
        controller.get().internalCreateBilling("coins_100");
        idle();
        controller.pause().resume().pause().stop().destroy();
        // setup() resumed once and resume() once more, yet FlurryAgent sees one session start and
        // one end, so a pause and resume do not open a new session.
        assertEquals(List.of("onStartSession YOUR_FLURRY_API_KEY", "onEndSession"), logs("FlurryAgent"));
        assertEquals(List.of("activateApp", "activateApp", "deactivateApp", "activateApp", "deactivateApp"),
                logs("AppEventsLogger"));
        for (String ad : new String[]{"AdmobBanner", "AdmobRewardedVideo"}) {
            assertTrue(ad, logs(ad).containsAll(List.of("pause", "resume", "destroy")));
        }
        assertTrue(logs("UnityPlayer").contains("quit"));
        assertEquals(List.of("dispose"), logs("IabHelper"));
    }

    @Test
    public void adsFreeIsKeptAcrossLaunches() {
        MainActivity activity = launch();
        assertFalse(activity.internalIsAdsFree());
        activity.setAdsFree(true);
        assertTrue(activity.internalIsAdsFree());
        // The second launch() builds a new activity, so true there shows the flag was stored, not
        // just kept in this activity.
        assertTrue(launch().internalIsAdsFree());
    }

    @Test
    public void dailyBonusCountsDays() {
        MainActivity activity = launch();
        // Before any claim, already-got reads -1 and the count offered reads 0.
        assertEquals(-1, activity.internalGetBonusAlreadyGet());
        assertEquals(0, activity.internalGetBonusCount());
        activity.internalSetBonusCount();
        assertEquals(0, activity.internalGetBonusAlreadyGet());
        // A second claim on the same day stores nothing new: the count now reads -1 and
        // already-got stays 0.
        activity.internalSetBonusCount();
        assertEquals(-1, activity.internalGetBonusCount());
        assertEquals(0, activity.internalGetBonusAlreadyGet());

        // The day is counted in seconds: a claim at the start of today is the same day, one a
        // second earlier is yesterday's.
        long today = System.currentTimeMillis() / 1000 / 86400 * 86400;
        // commit() writes at once, so the next launch reads these values; e.g. a clock of
        // 1,700,000,123,456 ms gives today = 1,699,920,000 s, 80,123 s before that instant.
        app().getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE).edit()
                .putInt("BonusCount", 3).putLong("BonusTime", today).commit();
        activity = launch();
        // Count 3 stamped today: already-got reads 3 and nothing more can be claimed.
        assertEquals(3, activity.internalGetBonusAlreadyGet());
        assertEquals(-1, activity.internalGetBonusCount());

        app().getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE).edit()
                .putLong("BonusTime", today - 1).commit();
        activity = launch();
        // Stamped one second before today began, the claim is yesterday's, so the count offered is
        // the stored 3 plus one.
        assertEquals(4, activity.internalGetBonusCount());
        activity.internalSetBonusCount();
        assertEquals(4, launch().internalGetBonusAlreadyGet());
    }

    private static Intent sharedIntent(MainActivity activity, String path) {
        activity.shareImage(path, "Hi ", 120);
        idle();
        // The activity starts a chooser; the send intent it wraps travels as the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTheImageWhenItExistsAndTheTextOtherwise() throws Exception {
        MainActivity activity = launch();
        File image = File.createTempFile("score", ".png");
        Files.write(image.toPath(), new byte[]{1});
        Intent share = sharedIntent(activity, image.getPath());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(1, in.read());
        }

        // A file that does not exist and an empty path both fall back to a plain text share with
        // no stream.
        for (String path : new String[]{new File(image.getParent(), "missing.png").getPath(), ""}) {
            share = sharedIntent(activity, path);
            assertEquals("text/plain", share.getType());
            String text = share.getStringExtra(Intent.EXTRA_TEXT);
            // The text must begin with the given prefix "Hi " followed by the quoted app name and
            // carry the score 120.
            assertTrue(text, text.startsWith("Hi \"Ball Game\"") && text.contains("My best score is 120,"));
            assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void toastsShowTheirTextButNotANullOne() {
        MainActivity activity = launch();
        activity.showToastLong("long one");
        idle();
        assertEquals("long one", ShadowToast.getTextOfLatestToast());
        assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        activity.showToastShort("short one");
        idle();
        assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        activity.showToastShort(null);
        activity.showToastLong(null);
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void ratingOpensTheStorePageOrSaysTheStoreIsMissing() {
        MainActivity activity = launch();
        // Activity checking is off by default, so Robolectric records the market intent without
        // any app to resolve it.
        activity.internalRating();
        idle();
        assertEquals("market://details?id=com.dalbelia.crushball",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // From here startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, as with no store installed; the activity answers with the toast.
        shadowOf(app()).checkActivities(true);
        activity.internalRating();
        idle();
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateRunsFortyMilliseconds() {
        MainActivity activity = launch();
        // The 500 passed in is not the length: the vibrator is asked for 40 ms.
        activity.Vibrate(500);
        idle();
        assertEquals(40, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void reminderIsScheduledPostedAndCancelled() {
        MainActivity activity = launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        activity.setNotificationAlarm();
        assertEquals(1, alarms.getScheduledAlarms().size());
        long inOneDay = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        // The alarm must fall within a minute of now plus 86,400,000 ms, one day.
        assertTrue(Math.abs(alarms.peekNextScheduledAlarm().getTriggerAtMs() - inOneDay) < 60000);
        // fireAlarm sends the alarm's pending intent; idle() lets it be handled before the
        // notifications are read.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ball Game", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.contentIntent);

        activity.CancelAllNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Turning reminders off is stored: the next activity reads it and then schedules no alarm.
        activity.setNotificationStatus(false);
        activity = launch();
        assertFalse(activity.isNotificationOn());
        activity.setNotificationAlarm();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void analyticsEventsReachFlurry() {
        MainActivity activity = launch();
        activity.flurryLogEvent("level_start");
        activity.flurryLogEventMap("level_end", "score", "120");
        // A one-entry map prints as {score=120}; the session start logged by launch() comes first.
        assertEquals(List.of("onStartSession YOUR_FLURRY_API_KEY", "logEvent level_start",
                "logEvent level_end {score=120}"), logs("FlurryAgent"));
    }

    @Test
    public void deviceFactsReadTheNetworkAndTheMemory() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3,221,225,472 bytes is 3 × 1024 × 1024 × 1024, and 3072 is that divided by 1,048,576, so
        // getPhoneMemory reports available memory in MiB.
        memory.availMem = 3221225472L;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        MainActivity activity = launch();
        assertEquals(3072, activity.getPhoneMemory());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Connected Wi-Fi counts as access; a disconnected network or none at all does not.
        assertTrue(activity.CheckNetworkAccess());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        assertFalse(activity.CheckNetworkAccess());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(activity.CheckNetworkAccess());
    }
}
