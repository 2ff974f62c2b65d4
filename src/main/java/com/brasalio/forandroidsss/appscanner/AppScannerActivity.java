/*
 * Walks every launcher app on a background thread, checks each with SignatureScanner, and shows
 * progress as an animated percentage plus the current app's name. The scan time is stored first
 * under last_scan in the appscan preferences, which getLastScan reads back. When the loop ends, a
 * clean result opens the success screen and any findings go to AppThreatActivity as a serializable
 * list. Either way this screen finishes.
 */
package com.brasalio.forandroidsss.appscanner;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ads.AdShower;
import app.ads.BannerAdLoader;
import app.ads.NativeAdActivity;
import app.ui.apps.AppInfo;
import app.ui.apps.AppUtils;
import app.threat.SignatureScanner;
import app.threat.TextToken;
import app.ui.threats.ThreatItem;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import java.util.ArrayList;
import java.util.List;

public class AppScannerActivity extends NativeAdActivity implements AdShower {

    /**
     * Returns 0 when no scan has been recorded yet.
     */
    public static long getLastScan(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appscan", Context.MODE_PRIVATE);
        return prefs.getLong("last_scan", 0);
    }

    public ImageView loadingImage;
    public TextView progressText;
    public TextView appInfoText;
    public int progress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_scanner);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadingImage = findViewById(R.id.img_loading);
        progressText = findViewById(R.id.txt_progress);
        appInfoText = findViewById(R.id.txt_app_info);
        setupToolbar();

        showAd(this);
        k.rotate(loadingImage, 1800, 4000, true);

        long time = System.currentTimeMillis();
        SharedPreferences prefs = getSharedPreferences("appscan", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_scan", time);
        // commit writes synchronously, so the time is saved before the scan starts, even if the
        // user leaves early.
        editor.commit();

        new Thread(() -> {
            running = true;
            List<AppInfo> apps = AppUtils.getLauncherApps(this, 1, true);
            List<ThreatItem> threats = new ArrayList<>();
            int appCount = apps.size();
            int i = 1;

            for (AppInfo app : apps) {
                // Stop if the activity is no longer running
                if (!running) {
                    return;
                }

                // Integer division, e.g. with 3 apps the steps are 33, 66 and 100; with no apps
                // the loop never runs, so there is no division by zero.
                final int percent = i * 100 / appCount;
                final int index = i;
                runOnUiThread(() -> {
                    // Animates from the last shown value to the new one over 200 ms; progress is
                    // only read and written on the UI thread.
                    ValueAnimator animator = ValueAnimator.ofInt(progress, percent);
                    animator.setDuration(200);
                    animator.addUpdateListener(animation ->
                            progressText.setText(animation.getAnimatedValue().toString() + "%"));
                    animator.start();

                    appInfoText.setText(getString(R.string.appscanner_status, index, appCount, app.name, app.packageName));
                    progress = percent;
                });

                TextToken signature = SignatureScanner.findAppSignature(app);
                if (signature != null) {
                    threats.add(new ThreatItem(app, getString(R.string.appscanner_virus, signature.label)));
                }

                // Short pause between apps
                try {
                    // Adds 200 ms per app, so a scan of 50 apps takes at least ten seconds.
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    // An interrupt only skips the rest of the pause; the scan continues.
                    e.printStackTrace();
                }
                i++;
            }

            // Stop if the activity is no longer running
            if (!running) {
                return;
            }

            runOnUiThread(() -> {
                if (threats.isEmpty()) {
                    // No threats here; woo-hoo!
                    SuccessActivity.start(this, getString(R.string.appscanner_success));
                } else {
                    // Found harmful apps :(
                    Intent intent = new Intent(this, AppThreatActivity.class);
                    // The cast picks the Serializable overload of putExtra; it holds because
                    // threats was built as an ArrayList.
                    intent.putExtra("threats", (ArrayList<ThreatItem>) threats);
                    startActivity(intent);
                }
                // Finishing here removes the scanner, so going back from the result screen does
                // not return to it.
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
