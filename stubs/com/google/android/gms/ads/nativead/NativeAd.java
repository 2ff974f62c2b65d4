package com.google.android.gms.ads.nativead;

import c.d.b.b.f.a.iu;

/** Stand-in for the Google Mobile Ads NativeAd, with the obfuscated getters the app calls. */
public abstract class NativeAd {

    /** Body text. */
    public abstract String a();

    /** Call to action. */
    public abstract String b();

    /** Headline. */
    public abstract String c();

    /** Media content. */
    public abstract iu d();
}
