/*
 * Shows a pattern grid and a text label; LockAppsActivity opens this screen when no "pattern"
 * string is stored in APPLOCK_GENERAL. Grid events go to a PatternSetListener built from this
 * activity, and a banner ad is requested during creation.
 */
package com.brasalio.forandroidsss.applocker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.AdShower;
import app.ads.BannerAdLoader;
import app.ads.ToolbarActivity;
import app.ui.applock.PatternSetListener;

import com.andrognito.patternlockview.PatternLockView;
import com.antihak.protection.R;

public class LockActivity extends ToolbarActivity implements AdShower {
    public PatternLockView patternLockView;
    public TextView lockText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        patternLockView = findViewById(R.id.pattern_lock_view);
        lockText = findViewById(R.id.txt_lock_text);

        setupToolbar();

        patternLockView.addPatternLockListener(new PatternSetListener(this));
        showAd(this);
    }

    @Override
    public void showAd(Activity activity) {
        // Both ad methods hand this activity to BannerAdLoader as the AdShower; showAdIn also
        // passes the root view to place the banner in.
        BannerAdLoader.loadBanner(this, activity);
    }

    @Override
    public void showAdIn(Activity activity, View rootView) {
        BannerAdLoader.loadBannerInView(this, activity, rootView);
    }
}
