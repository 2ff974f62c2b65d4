package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads banner listener (AdListener). */
public class AdListener {

    /** The ad has loaded. */
    public void onAdLoaded() {
    }
}
