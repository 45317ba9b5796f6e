/*
 * Manages Admob banner views that share indexes with their configs. Each banner sits in its own
 * full-screen RelativeLayout, at top or bottom center. The field showing remembers the last show
 * request, so a load callback can reapply it. show makes at most one banner visible: the
 * lowest-indexed one that has loaded. The host must forward pause, resume and destroy.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The Admob banners, laid over the game's view and loaded at once. When shown, the first banner
 * that has loaded is visible; one that loads later shows if the banner is still wanted.
 */
public class BannerHelper {
    private static final String TAG = "BannerHelper";

    private final AdView[] adViews;
    private final boolean[] loaded;
    /**
     * This holds the last value passed to show. It is false until show is first called, so banners
     * that load before then stay hidden.
     */
    private boolean showing;

    public BannerHelper(Activity activity, BannerConfig[] configs) {
        adViews = new AdView[configs.length];
        loaded = new boolean[configs.length];
        for (int i = 0; i < configs.length; i++) {
            // The listener needs a final copy of i because it runs after the loop has moved on.
            final int index = i;
            AdView adView = new AdView(activity);
            adView.setAdUnitId(configs[i].id);
            adView.setAdSize(configs[i].adSize);
            // The banner stays hidden even after it loads, until show picks it.
            adView.setVisibility(View.GONE);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner loaded " + index);
                    loaded[index] = true;
                    // Rerunning the selection lets an earlier banner in the array that loads late
                    // take the place of a later one already visible.
                    show(showing);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The banner's loaded flag is left unchanged here, and no reload is requested.
                    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
                            "banner failed " + index + " error=" + getErrorCode(errorCode));
                }
            });

            RelativeLayout layout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(configs[i].alignBottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout.addView(adView, params);
            // Each banner gets its own match-parent layer added over the content, so banners with
            // different alignments place themselves independently.
            activity.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            adViews[i] = adView;
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void show(boolean show) {
        showing = show;
        boolean shown = false;
        for (int i = 0; i < adViews.length; i++) {
            // Example: show(true) with loaded = {false, true, true} makes banner 1 visible and
            // hides banners 0 and 2. show(false) hides every banner.
            boolean visible = show && !shown && loaded[i];
            adViews[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner " + i + (visible ? " shown" : " hidden"));
            // Once one banner is visible, shown stays true and the remaining banners are hidden.
            shown |= visible;
        }
    }

    public boolean isLoaded() {
        // This is true if any banner has loaded, whether or not one is showing.
        for (boolean isLoaded : loaded) {
            if (isLoaded) return true;
        }
        return false;
    }

    public void onPause() {
        for (AdView adView : adViews) adView.pause();
    }

    public void onResume() {
        for (AdView adView : adViews) adView.resume();
    }

    public void onDestroy() {
        for (AdView adView : adViews) adView.destroy();
    }

    /**
     * Maps a load error code to its constant name for the log; any other code is printed as a
     * number.
     */
    public static String getErrorCode(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "ERROR_CODE_INTERNAL_ERROR";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "ERROR_CODE_INVALID_REQUEST";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "ERROR_CODE_NETWORK_ERROR";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "ERROR_CODE_NO_FILL";
            default:
                return "unknown error " + errorCode;
        }
    }
}
