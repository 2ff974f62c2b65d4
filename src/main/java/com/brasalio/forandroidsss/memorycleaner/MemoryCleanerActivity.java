/*
 * Runs a cleaning screen in one of three modes picked by the "type" extra, and records the time it
 * was opened in private preferences. A worker thread asks ActivityManager to kill background
 * processes for each installed app. One second after that loop ends, a 0–100% counter runs on the
 * main thread, and MemoryCleanerAnimListener receives its animation events. getLastScanTime reads
 * back the same preference key that onCreate writes.
 */
package com.brasalio.forandroidsss.memorycleaner;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ui.apps.AppInfo;
import app.ui.apps.AppUtils;
import app.ads.AdShower;
import app.ads.BannerAdLoader;
import app.ads.NativeAdActivity;
import app.cleaner.anim.MemoryCleanerAnimListener;

import com.antihak.protection.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class MemoryCleanerActivity extends NativeAdActivity implements AdShower {
    public Handler handler;

    public ImageView imgLoading;
    public ImageView imgCenter;
    public ShimmerFrameLayout imgCenterContainer;
    public TextView txtProgress, txtStatus, toolbarText;

    /**
     * Returns 0 when the screen has never been opened, because nothing has been stored under
     * last_scan yet.
     */
    public static long getLastScanTime(Context context) {
        SharedPreferences settings = context.getSharedPreferences("memorycleaner", Context.MODE_PRIVATE);
        return settings.getLong("last_scan", 0);
    }

    public String type = "ram";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manager);

        setupToolbar();

        handler = new Handler(Looper.getMainLooper());

        imgLoading = findViewById(R.id.img_loading);
        imgCenter = findViewById(R.id.img_center);
        imgCenterContainer = findViewById(R.id.img_center_container);
        txtProgress = findViewById(R.id.txt_progress);
        txtStatus = findViewById(R.id.txt_status);
        toolbarText = findViewById(R.id.toolbar_text);

        // A missing extra falls back to "ram", because a switch on a null String throws. An
        // unknown value matches no case and keeps the layout's defaults. "ram" changes only the
        // image.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "ram";
        }

        switch (type) {
            case "ram":
                imgCenter.setImageDrawable( getDrawable( R.drawable.ftp_big ) );
                break;
            case "cooler":
                imgCenter.setImageDrawable( getDrawable( R.drawable.fan_big ) );
                txtStatus.setText( R.string.memorycleaner_status2 );
                toolbarText.setText( R.string.memorycleaner_toolbar2 );
                break;
            case "booster":
                imgCenter.setImageDrawable( getDrawable( R.drawable.shuttle_big ) );
                txtStatus.setText( R.string.memorycleaner_status3 );
                toolbarText.setText( R.string.memorycleaner_toolbar3 );
                break;
        }

        showAd(this);
        
        // commit writes synchronously, so the time is stored before the work begins.
        long currentTime = System.currentTimeMillis();
        SharedPreferences settings = getSharedPreferences("memorycleaner", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("last_scan", currentTime);
        editor.commit();

        new Thread(() -> {
            running = true;

            k.rotate( imgLoading, 360 * 6, 3000, true );

            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            ArrayList<AppInfo> apps = AppUtils.getInstalledApps(MemoryCleanerActivity.this, 3, true);

            // An exception for one package is swallowed so the remaining packages are still tried.
            for (AppInfo apk : apps) {
                try {
                    am.killBackgroundProcesses(apk.packageName);
                }
                catch (Exception ex) {}
            }

            // The handler is bound to the main looper, so the animator is built and started on the
            // UI thread. It waits 1000 ms, then counts from 0% to 100% over 1500 ms, easing at
            // both ends.
            handler.postDelayed(() -> {
                ValueAnimator vAnim = ValueAnimator.ofInt( 0,100 );
                vAnim.setDuration(1500);
                vAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                vAnim.addUpdateListener(valueAnimator ->
                        txtProgress.setText( valueAnimator.getAnimatedValue().toString() + "%" ));
                vAnim.addListener(new MemoryCleanerAnimListener(MemoryCleanerActivity.this));
                vAnim.start();
            }, 1000);

        }).start();
    }

    /**
     * Both overrides load a banner for the given activity, showAdIn into a specific view.
     */
    @Override
    public void showAd(Activity activity) {
        BannerAdLoader.loadBanner(this, activity);
    }

    @Override
    public void showAdIn(Activity activity, View view) {
        BannerAdLoader.loadBannerInView(this, activity, view);
    }
}
