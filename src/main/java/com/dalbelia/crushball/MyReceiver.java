/*
 * Sets a one-shot reminder alarm and, when its broadcast arrives, posts a notification that opens
 * MainActivity when tapped. Setting and cancelling both use the broadcast PendingIntent built by
 * reminder, so cancelAll finds the alarm that add set. The notification id is fixed, so each
 * reminder replaces the one before it.
 */
package com.dalbelia.crushball;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The daily reminder: add schedules it one day on, its broadcast posts the notification, and
 * cancelAll removes both.
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 1;

    public static void add(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC is a wall-clock alarm that does not wake the device. Calling add again with a
        // matching PendingIntent replaces the pending alarm, so at most one reminder is due, one
        // day after the latest call.
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, reminder(context));
    }

    public static void cancelAll(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(reminder(context));
        // This clears every notification the app has posted, not only the reminder.
        notifications(context).cancelAll();
    }

    private static PendingIntent reminder(Context context) {
        // Request code 0 and an intent naming only this class make each call return a matching
        // PendingIntent, which is what lets cancel match the one given to set. Newer Android
        // versions require a mutability flag such as FLAG_IMMUTABLE.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, MyReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = context.getString(R.string.app_name);
        Notification.Builder builder;
        // Channels exist only from Android O on. Creating the channel again with the same id on
        // each broadcast does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifications(context).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        notifications(context).notify(NOTIFICATION_ID, builder.build());
    }
}
