package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for a Facebook Audience Network rewarded video: loaded as PlacementAd says; a shown
 * video plays to its end: completed, then closed.
 */
public class RewardedVideoAd extends PlacementAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        super("FacebookRewardedVideo", placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    AdListener listener() {
        return listener;
    }

    public void loadAd() {
        load();
    }

    public boolean show() {
        if (!useUp()) {
            return false;
        }
        listener.onLoggingImpression(this);
        handler.post(() -> {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
        return true;
    }
}
