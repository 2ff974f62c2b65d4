package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads QueryInfo (a signal): every request is answered at once,
 * on the main thread, with a test signal made from its format.
 */
public class QueryInfo {

    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        // Ignores context and request and never calls onFailure, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new QueryInfo("test-signal-" + format.name().toLowerCase())));
    }

    public String getQuery() {
        return query;
    }
}
