package com.brasalio.forandroidsss;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenAdManager(this);
    }
}
