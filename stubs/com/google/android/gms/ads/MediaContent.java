package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** Stand-in for the Google Mobile Ads MediaContent of a native ad. */
public interface MediaContent {

    boolean hasVideoContent();

    Drawable getMainImage();
}
