package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/** Stand-in for Facebook app events, which report app activations to Facebook's ad service. */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Context context) {
        Log.i(TAG, "activateApp");
    }

    public static void deactivateApp(Context context) {
        Log.i(TAG, "deactivateApp");
    }
}
