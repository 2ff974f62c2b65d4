package com.unity3d.services.ads.gmascar.handlers;

/** Stand-in for the Unity Ads SDK's signals handler: its caller hands it in. */
public interface SignalsHandler {

    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
