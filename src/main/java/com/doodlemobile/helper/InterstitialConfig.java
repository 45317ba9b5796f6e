/*
 * Holds the settings for one interstitial source: the network type (an InterstitialAds.ADS_
 * constant), the ad id, an optional Unity placement and showFlag; the shorter constructors default
 * placement to null and showFlag to -1.
 */
package com.doodlemobile.helper;

public class InterstitialConfig {
    public int type;
    public String id;
    public String placement;
    public int showFlag = -1;

    public InterstitialConfig(int type, String id) {
        this(type, id, null);
    }

    public InterstitialConfig(int type, String id, String placement) {
        this(type, id, placement, -1);
    }

    public InterstitialConfig(int type, String id, String placement, int showFlag){
        this.type = type;
        this.id = id;
        this.placement = placement;
        this.showFlag = showFlag;
    }

}
