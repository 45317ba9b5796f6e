package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener of banner and interstitial events. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
