package com.facebook.ads;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;

/**
 * Stand-in for a Facebook Audience Network interstitial: loaded as PlacementAd says; a shown ad
 * is displayed and dismissed at once.
 */
public class InterstitialAd extends PlacementAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super("FacebookInterstitial", placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        load();
    }

    /**
     * Always false in this stub; in Audience Network a loaded ad can expire and then report true.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!useUp()) {
            return false;
        }
        listener.onInterstitialDisplayed(this);
        handler.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }

    public void destroy() {
        Log.i("FacebookInterstitial", "destroy");
    }
}
