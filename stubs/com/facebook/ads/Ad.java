package com.facebook.ads;

/** Stand-in for a Facebook Audience Network ad (the ad service is not rebuilt here). */
public interface Ad {
}
