package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads ad formats (AdFormat). */
public enum AdFormat {
    /**
     * The library's AdFormat also has BANNER and NATIVE.
     */
    INTERSTITIAL,
    REWARDED
}
