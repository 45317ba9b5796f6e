/*
 * Logs messages at info level under one fixed tag.
 */
package com.dalbelia.crushball;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "crushball";

    public static void out(String msg) {
        Log.i(TAG, msg);
    }
}
