/*
 * Detects the app coming to the foreground by counting started activities. When an activity starts
 * while the count is zero, it shows the loaded ad, provided one is ready and no ad is showing.
 * isShowing is static and is only read in this class. AppOpenAdCallback receives this manager for
 * the ad's full-screen events.
 */
package com.brasalio.forandroidsss;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ui.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Keeps an app-open ad loaded and shows it when the app comes to the foreground. */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    public static boolean isShowing;

    public final Application application;
    public AppOpenAd appOpenAd;
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so 0 means no activity is
     * visible. Within the app the new activity starts before the old one stops, so moving between
     * screens never takes the count to 0.
     */
    public int startedActivities;

    public AppOpenAdManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // The first ad starts loading at once. If the first activity starts before the ad arrives,
        // no ad is shown for that start.
        loadAd();
    }

    public void loadAd() {
        AppOpenAd.load(application, "ca-app-pub-0000000000000000/2222222222", new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Only success is handled: a failed load leaves appOpenAd unchanged, which is null
                // on the first launch.
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so the count rises even when the ad is
        // skipped. With a count of 0 and a loaded ad, the ad shows over the activity that is
        // starting.
        if (startedActivities++ == 0 && appOpenAd != null && !isShowing) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count in step with the starts; the other lifecycle events need no action.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
