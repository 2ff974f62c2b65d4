package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads FullScreenContentCallback. */
public class FullScreenContentCallback {

    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
