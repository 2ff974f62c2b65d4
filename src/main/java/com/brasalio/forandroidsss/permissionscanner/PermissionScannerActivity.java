/*
 * Scans each launcher app on a worker thread, showing a percentage and the current app. It
 * collects apps that AppUtils reports as having non-normal permissions. When the loop ends, it
 * opens either a success screen or PermissionThreatActivity with the collected threats, and then
 * finishes. The running flag is checked on each pass and after the loop, so a stopped scan opens
 * neither screen.
 */
package com.brasalio.forandroidsss.permissionscanner;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ui.apps.AppInfo;
import app.ui.apps.AppUtils;
import app.ads.AdShower;
import app.ads.BannerAdLoader;
import app.ads.NativeAdActivity;
import core.features.app.permissions.PermissionThreat;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import java.util.ArrayList;

public class PermissionScannerActivity extends NativeAdActivity implements AdShower {
    public TextView txtProgress;
    public TextView txtAppInfo;
    public ImageView imgLoading;

    /**
     * The last percentage shown, used as the starting point of the next counter animation.
     */
    public int progress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_scanner);
        // Keeps the display on for the length of the scan, at roughly 200 ms per app.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

        imgLoading = findViewById(R.id.img_loading);
        txtProgress = findViewById(R.id.txt_progress);
        txtAppInfo = findViewById(R.id.txt_app_info);

        setupToolbar();

        showAd(this);

        k.rotate( imgLoading, 360 * 5, 4000, true );

        new Thread(() -> {
            running = true;

            // Launcher apps are the ones checked for permissions.
            ArrayList<AppInfo> apps = AppUtils.getLauncherApps(PermissionScannerActivity.this, 1, true);
            ArrayList<PermissionThreat> threats = new ArrayList<>();

            int index = 1;
            int count = apps.size();
            for (AppInfo app : apps) {
                if (!running) return;

                // index starts at 1, so the last app gives 100. With 8 apps, the third gives 300/8
                // = 37. With no apps the loop body never runs, so there is no division by zero.
                int percent = (100 * index) / count;
                // The lambda needs an effectively final copy, because index keeps changing.
                int current = index;
                runOnUiThread(() -> {
                    // Animates from the last shown value up to percent. The progress field is read
                    // and written only on the main thread.
                    ValueAnimator vAnim = ValueAnimator.ofInt(progress, percent);
                    vAnim.setDuration(200);
                    vAnim.addUpdateListener(valueAnimator ->
                            txtProgress.setText( valueAnimator.getAnimatedValue().toString() + "%" ));
                    vAnim.start();

                    txtAppInfo.setText( getString( R.string.appscanner_status, current, count, app.name, app.packageName ) );
                    progress = percent;
                });
                // The permission check runs on the worker thread while the UI update waits in the
                // main thread's queue.
                if (AppUtils.hasNonNormalPermission(app)) {
                    threats.add( new PermissionThreat(app, AppUtils.getNonNormalPermissions(app)) );
                }

                // The 200 ms pause matches the animation length, so each step finishes before the
                // next one starts. An interrupt is ignored and the scan goes on.
                try {
                    Thread.sleep(200);
                }
                catch (InterruptedException e) {}

                index++;
            }
            if (!running) return;

            runOnUiThread(() -> {
                if (threats.isEmpty()) {
                    SuccessActivity.start( PermissionScannerActivity.this, getString( R.string.permission_success ) );
                }
                else {
                    Intent intent = new Intent(PermissionScannerActivity.this, PermissionThreatActivity.class);
                    // Passed as a Serializable ArrayList under "threats", the key that
                    // PermissionThreatActivity reads.
                    intent.putExtra("threats", threats);
                    startActivity(intent);
                }

                // The scan screen closes, so going back skips it.
                finish();
            });
        }).start();
    }

    @Override
    public void showAd(Activity activity) {
        BannerAdLoader.loadBanner(this, activity);
    }

    @Override
    public void showAdIn(Activity activity, View view) {
        BannerAdLoader.loadBannerInView(this, activity, view);
    }
}
