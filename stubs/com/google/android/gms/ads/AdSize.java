package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads AdSize; BANNER is the standard banner. */
public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
