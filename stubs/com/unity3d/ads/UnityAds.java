package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Unity Ads. Once initialized with a game id it is ready for any placement, says so
 * for its default placement on the main looper, and each show ends COMPLETED.
 */
public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final String DEFAULT_PLACEMENT = "video";

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        Log.i(TAG, "initialize " + gameId);
        UnityAds.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsReady(DEFAULT_PLACEMENT));
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static boolean isReady(String placementId) {
        return listener != null;
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, final String placementId) {
        Log.i(TAG, "show " + placementId);
        if (listener == null) {
            return;
        }
        final IUnityAdsListener shown = listener;
        shown.onUnityAdsStart(placementId);
        new Handler(Looper.getMainLooper()).post(
                () -> shown.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }
}
