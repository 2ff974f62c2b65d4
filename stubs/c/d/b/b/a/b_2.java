package c.d.b.b.a;

/** Stand-in for the Google Mobile Ads ad formats (AdFormat). */
public enum b_2 {
    INTERSTITIAL,
    REWARDED
}
