package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads banner view (AdView): a load shows "Test ad" at once. */
public class AdView extends TextView {

    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the request: serves the test ad and reports it loaded on the main thread. */
    public void loadAd(AdRequest request) {
        // Every load succeeds with fixed text; the size and ad unit are ignored and no failure is
        // reported.
        setText("Test ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
