/*
 * Rewarded video networks; their declaration order is DoodleAds' default priority.
 */
package com.doodlemobile.helper;

public enum AdsVideoType {
    Facebook,
    UnityAds,
    Admob,
}
