package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The stand-in's shared part of a Facebook Audience Network ad: a load with a placement id
 * answers "loaded" on the main looper, one with an empty id an error; a show uses the loaded ad up.
 */
abstract class PlacementAd implements Ad {
    final Handler handler = new Handler(Looper.getMainLooper());
    private final String tag;
    private final String placementId;
    private boolean loaded;

    PlacementAd(String tag, String placementId) {
        this.tag = tag;
        this.placementId = placementId;
    }

    abstract AdListener listener();

    void load() {
        Log.i(tag, "loadAd " + placementId);
        handler.post(() -> {
            if (placementId.isEmpty()) {
                listener().onError(this, new AdError(1001, "No fill"));
            } else {
                loaded = true;
                listener().onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Whether a loaded ad was there to show; it is used up. */
    boolean useUp() {
        Log.i(tag, "show " + placementId);
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }
}
