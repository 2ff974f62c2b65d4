/*
 * Pattern screen that LockerService opens over an app chosen for locking. Grid events go to a
 * PatternCheckListener built from this activity, and a banner ad is requested during creation.
 */
package com.brasalio.forandroidsss.applocker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.AdShower;
import app.ads.BannerAdLoader;
import app.ads.ToolbarActivity;
import app.ui.applock.PatternCheckListener;

import com.andrognito.patternlockview.PatternLockView;
import com.antihak.protection.R;

public class LockOverlayActivity extends ToolbarActivity implements AdShower {
    public PatternLockView patternLockView;
    public TextView lockText;
    /**
     * Holds the locked app's package from the "package" extra that LockerService adds to its
     * intent.
     */
    public String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_overlay);
        patternLockView = findViewById(R.id.pattern_lock_view);
        lockText = findViewById(R.id.txt_lock_text);

        setupToolbar();

        patternLockView.addPatternLockListener(new PatternCheckListener(this));
        showAd(this);

        // Read after the listener is attached but still within onCreate, before any user input can
        // reach it.
        packageName = getIntent().getExtras().getString("package");
    }

    @Override
    public void showAd(Activity activity) {
        BannerAdLoader.loadBanner(this, activity);
    }

    @Override
    public void showAdIn(Activity activity, View rootView) {
        // Same delegation as showAd, but the banner goes into the given root view.
        BannerAdLoader.loadBannerInView(this, activity, rootView);
    }
}
