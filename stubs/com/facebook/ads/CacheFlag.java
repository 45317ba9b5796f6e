package com.facebook.ads;

/** Stand-in for Facebook Audience Network's choice of what a load caches. */
public enum CacheFlag {
    VIDEO
}
