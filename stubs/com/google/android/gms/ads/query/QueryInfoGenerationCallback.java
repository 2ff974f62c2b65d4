package com.google.android.gms.ads.query;

/** Stand-in for the Google Mobile Ads QueryInfoGenerationCallback: one signal or an error. */
public abstract class QueryInfoGenerationCallback {

    public abstract void onSuccess(QueryInfo queryInfo);

    public abstract void onFailure(String error);
}
