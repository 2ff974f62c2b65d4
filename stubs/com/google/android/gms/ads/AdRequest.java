package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for the Google Mobile Ads AdRequest and its Builder. */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // The extras are dropped, unlike the library, which passes them on.
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
