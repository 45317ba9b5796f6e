package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's start-up, part of Facebook's ad service: it logs the call. */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize");
    }
}
