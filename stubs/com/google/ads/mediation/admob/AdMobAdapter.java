package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter: its class name keys the network extras. */
public class AdMobAdapter {
}
