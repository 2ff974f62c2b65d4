package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the Google Mobile Ads AdLoader: a load serves a native test ad at once. */
public class AdLoader {

    public final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Loads: the listener, if any, gets a test ad on the main thread. */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            // Every load succeeds with the same test ad on a later main-loop turn; the request and
            // ad unit are ignored and no failure is ever reported, unlike the library, which
            // fetches ads over the network.
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new TestNativeAd()));
        }
    }

    public static class Builder {

        public NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }

    /** The test ad: it says so; a grey icon, and a light grey image as media that is no video. */
    static class TestNativeAd extends NativeAd {

        final Image icon = new Image() {
            final Drawable drawable = new ColorDrawable(Color.GRAY);

            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };

        final MediaContent media = new MediaContent() {
            final Drawable image = new ColorDrawable(Color.LTGRAY);

            @Override
            public boolean hasVideoContent() {
                return false;
            }

            @Override
            public Drawable getMainImage() {
                return image;
            }
        };

        @Override
        public String getHeadline() {
            return "Test ad";
        }

        @Override
        public String getBody() {
            return "This is a test ad";
        }

        @Override
        public String getCallToAction() {
            return "Test ad";
        }

        @Override
        public Image getIcon() {
            return icon;
        }

        @Override
        public MediaContent getMediaContent() {
            return media;
        }
    }
}
