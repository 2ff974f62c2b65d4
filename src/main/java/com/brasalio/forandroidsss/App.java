/*
 * At process start it creates the app-open ad manager, which registers itself for activity
 * callbacks, and sets the page layout names of the billing carousel.
 */
package com.brasalio.forandroidsss;

import android.app.Application;

import com.sdk.billinglibrary.BillingActivity;

import java.util.Arrays;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is not stored anywhere; the lifecycle registration keeps it alive.
        new AppOpenAdManager(this);
        // the pages of the offers carousel: the three premium features
        BillingActivity.layouts = Arrays.asList("billing_page_email", "billing_page_protection", "billing_page_location");
    }
}
