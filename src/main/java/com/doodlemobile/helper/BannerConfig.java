package com.doodlemobile.helper;

import com.google.android.gms.ads.AdSize;

/**
 * One Admob banner: its ad unit id, whether it sits at the bottom of the screen (else at the top),
 * and its size.
 */
public class BannerConfig {
    public String id;
    public boolean alignBottom;
    public AdSize adSize;

    public BannerConfig(String id, boolean alignBottom, AdSize adSize) {
        this.id = id;
        this.alignBottom = alignBottom;
        this.adSize = adSize;
    }
}
