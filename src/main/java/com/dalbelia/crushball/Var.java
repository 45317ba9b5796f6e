package com.dalbelia.crushball;

/**
 * The ad ids that MainActivity's InitABTest sets and the ads read.
 */
public class Var {
    public static String ADMOB_Banner;
    public static String UnityAdsPlacementID;
    public static String FacebookVideoId;
    public static String AdmobVideoId;
}
