/*
 * Runs one JUnit test under Robolectric as a console program; main exits with 0 or 1. play
 * launches MainActivity, then loops: it reads a command, invokes it by reflection through call and
 * convert, and drains the main looper. It then prints what became visible: vibration, new toasts,
 * started activities (via describe) and newly posted notifications. The toast count and the
 * notification list carry over between commands, so each toast and notification is printed once.
 */
package com.dalbelia.crushball;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start. Robolectric plays Android and launches MainActivity; this class then plays the game
 * scripts' part: each line of standard input names a public method of MainActivity and its
 * arguments, separated by spaces. The lines pause, resume and destroy drive the lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScripts {

    public static void main(String[] args) {
        // Request.method runs only play, through the RobolectricTestRunner named on the class,
        // which supplies the Android environment that main itself lacks.
        Result result = new JUnitCore().run(Request.method(GameScripts.class, "play"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only if play finished without a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Android's clock is the real one; alarms fire when it reaches them. The log is printed.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        ShadowAlarmManager.setAutoSchedule(true);
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        MainActivity activity = controller.get();
        NotificationManager notifications =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // These hold the state left by the previous command, so only new toasts and notifications
        // get printed.
        int toastsSeen = 0;
        List<Notification> notificationsSeen = List.of();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("MainActivity started; type a method name and its arguments");
        for (String line; (line = in.readLine()) != null; ) {
            // Runs of spaces separate the words. A blank line yields the single word "" and is
            // skipped.
            String[] words = line.trim().split(" +");
            try {
                switch (words[0]) {
                    // continue also skips the looper drain and the output checks below.
                    case "": continue;
                    case "pause": controller.pause(); break;
                    case "resume": controller.resume(); break;
                    // destroy goes through pause and stop first, as Android would.
                    case "destroy": controller.pause().stop().destroy(); break;
                    default: call(activity, words);
                }
            } catch (Exception e) {
                // Reflection wraps exceptions thrown by the called method, so their cause is
                // printed. A parse error has no cause and prints as itself. Either way the loop
                // goes on to the next line.
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
            // This runs work posted to the main thread, so its effects appear in this command's
            // output.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            // This is reported after each command for which the vibrator still reports vibrating.
            if (vibrator.isVibrating()) {
                System.out.println("vibrating " + vibrator.getMilliseconds() + " ms");
            }

            // shownToastCount is cumulative, so a rise means at least one new toast. Only the
            // latest toast's text is printed.
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + (ShadowToast.getLatestToast()
                        .getDuration() == Toast.LENGTH_LONG ? " (long)" : " (short)"));
            }
            // getNextStartedActivity removes each intent it returns, so every started activity
            // prints once.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("activity started: " + describe(intent));
            }
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            for (Notification notification : posted) {
                // The comparison is against the previous command's list. A notification posted
                // again under the same id is a new object, so it prints again.
                if (!notificationsSeen.contains(notification)) {
                    System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE)
                            + ": " + notification.extras.get(Notification.EXTRA_TEXT));
                }
            }
            notificationsSeen = posted;
        }
    }

    private static void call(MainActivity activity, String[] words) throws Exception {
        // The first public method whose name and parameter count match is called, inherited
        // methods included. Overloads with the same count are not told apart, and getMethods
        // returns methods in no set order.
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Example: "setAdsFree true" has two words, so it matches a setAdsFree taking one
            // parameter, and convert passes Boolean.TRUE.
            if (method.getName().equals(words[0]) && types.length == words.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = convert(types[i], words[i + 1]);
                }
                Object result = method.invoke(activity, args);
                // Results of non-void methods are printed, for example "-> true" for
                // IsBannerAdsReady.
                if (method.getReturnType() != void.class) {
                    System.out.println("-> " + result);
                }
                return;
            }
        }
        System.out.println("no public method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    private static Object convert(Class<?> type, String word) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == boolean.class) return Boolean.parseBoolean(word);
        // Parameters of any other type receive the word as a String, and the word null gives a
        // null reference.
        return word.equals("null") ? null : word;
    }

    private static String describe(Intent intent) {
        // The action, data and MIME type come first, then each extra. An Intent held in an extra,
        // as in a chooser, is described recursively in brackets.
        StringBuilder text = new StringBuilder(intent.getAction() + " data=" + intent.getData()
                + " type=" + intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(' ').append(key).append('=')
                        .append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text.toString();
    }
}
