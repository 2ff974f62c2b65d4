/*
 * Runs a four-stage check on one background thread, pacing each stage with sleeps and posting
 * every view change to the UI thread. First it matches each launcher app against SignatureScanner
 * and, on any hit, opens AppThreatActivity and stops. Otherwise it kills background processes of
 * installed apps, plays two timed progress stages, and then lists launcher apps that hold
 * non-normal permissions. Any such app sends the user to PermissionThreatActivity; when there are
 * none, the success screen opens. The progress field carries the last shown percentage between the
 * scan stages.
 */
package com.brasalio.forandroidsss.fulltest;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ads.NativeAdActivity;
import app.ui.apps.AppInfo;
import app.ui.apps.AppUtils;
import core.features.app.permissions.PermissionThreat;
import app.threat.SignatureScanner;
import app.threat.TextToken;
import app.ui.threats.ThreatItem;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;
import com.brasalio.forandroidsss.appscanner.AppThreatActivity;
import com.brasalio.forandroidsss.permissionscanner.PermissionThreatActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class FullTestActivity extends NativeAdActivity {
    public ImageView loadingView, imgCenterView;
    public TextView progressView, statusText1, statusText2, statusText3, statusText4;
    public CheckBox statusCheckBox1, statusCheckBox2, statusCheckBox3, statusCheckBox4;
    public RelativeLayout statusView1, statusView2, statusView3, statusView4;
    /**
     * Start value for the next per-app animation; assigned only inside UI-thread runnables after
     * animateProgress is posted.
     */
    public int progress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_test);
        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupToolbar();
        loadingView = findViewById(R.id.img_loading);
        imgCenterView = findViewById(R.id.img_center);
        progressView = findViewById(R.id.txt_progress);
        statusText1 = findViewById(R.id.txt_status_1);
        statusText2 = findViewById(R.id.txt_status_2);
        statusText3 = findViewById(R.id.txt_status_3);
        statusText4 = findViewById(R.id.txt_status_4);
        statusCheckBox1 = findViewById(R.id.chk_status_1);
        statusCheckBox2 = findViewById(R.id.chk_status_2);
        statusCheckBox3 = findViewById(R.id.chk_status_3);
        statusCheckBox4 = findViewById(R.id.chk_status_4);
        statusView1 = findViewById(R.id.img_back_status_1);
        statusView2 = findViewById(R.id.img_back_status_2);
        statusView3 = findViewById(R.id.img_back_status_3);
        statusView4 = findViewById(R.id.img_back_status_4);
        getWindow().setStatusBarColor(Color.parseColor("#00b860"));
        k.rotate(loadingView, 1800, 4000, true);
        (new Thread(()->{
            running = true;
            // One-second pause before the first stage so the screen is shown before work begins.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) { }

            ActivityManager activityManager;
            Iterator<AppInfo> iterator;
            // 1 when a threat screen has been opened
            int threatsFound;

            // Each call builds a new list; the permission stage fetches it again rather than
            // reusing this one.
            ArrayList<AppInfo> apps = AppUtils.getLauncherApps(this, 1, true);
            ArrayList<ThreatItem> threats = new ArrayList<>();
            int index = 1;
            int count = apps.size();
            iterator = apps.iterator();

            while(true) {
                if(iterator.hasNext()) {
                    AppInfo app = iterator.next();
                    if(!running) {
                        break;
                    }
                    // count is at least 1 here because an item was just returned; with 8 apps,
                    // index 1 gives 12 and index 8 gives 100.
                    int newProgress = index * 100 / count;
                    runOnUiThread(()->{
                        animateProgress(progress, newProgress, 200);
                        statusText1.setText(getString(R.string.fulltest_scanning_app, app.packageName));
                        progress = newProgress;
                    });
                    TextToken token = SignatureScanner.findAppSignature(app);
                    if(token != null) {
                        threats.add(new ThreatItem(app, getString(R.string.appscanner_virus, token.label)));
                    }

                    try {
                        // The 200 ms pause matches the 200 ms animation posted for this app.
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    ++index;
                    continue;
                }
                break;
            }

            // A threat screen opens only when the scan was still running at the end and found at
            // least one app.
            if(running && !threats.isEmpty()) {
                threatsFound = 1;
            } else {
                threatsFound = 0;
            }

            if(threatsFound != 0) {
                Intent intent = new Intent(this, AppThreatActivity.class);
                // The list goes in as a Serializable extra under "threats".
                intent.putExtra("threats", threats);
                startActivity(intent);
                finish();
                running = false;
            }

            // Runs the remaining stages when the app scan opened no threat screen.
            if(threatsFound == 0) {
                runOnUiThread(()->{
                    progressView.setText("0%");
                    // The permission scan later animates from here, not from the first scan's 100.
                    progress = 0;
                    statusText1.setText(R.string.fulltest_checked);
                    statusCheckBox1.setChecked(true);
                    statusView1.setBackgroundColor(Color.parseColor("#03cf6e"));
                    statusText2.setText(R.string.fulltest_optimization);
                    imgCenterView.setImageDrawable(getResources().getDrawable(R.drawable.shuttle_big, getTheme()));
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // The platform requires the KILL_BACKGROUND_PROCESSES permission for this call;
                // every app the list returns is passed, one by one.
                activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                iterator = AppUtils.getInstalledApps(this, 3, true).iterator();

                while(iterator.hasNext()) {
                    AppInfo app = iterator.next();
                    activityManager.killBackgroundProcesses(app.packageName);
                }

                // The animation uses explicit 0 and 100 and does not assign the progress field, so
                // the field stays at 0 from the reset above. The thread then sleeps the same 1500
                // ms so the next status change comes after the animation ends.
                runOnUiThread(() -> {
                    animateProgress(0, 100, 1500);
                });

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) { }

                runOnUiThread(()->{
                    progressView.setText("0%");
                    statusText2.setText(R.string.fulltest_optimized);
                    statusCheckBox2.setChecked(true);
                    statusView2.setBackgroundColor(Color.parseColor("#03cf6e"));
                    statusText3.setText(R.string.fulltest_optimization);
                    imgCenterView.setImageDrawable(getResources().getDrawable(R.drawable.repair_big, getTheme()));
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) { }

                // The third stage only plays this animation and updates its row; no work runs
                // alongside it.
                runOnUiThread(() -> {
                    animateProgress(0, 100, 1500);
                });

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) { }

                runOnUiThread(()->{
                    progressView.setText("0%");
                    statusText3.setText(R.string.fulltest_optimized);
                    statusCheckBox3.setChecked(true);
                    statusView3.setBackgroundColor(Color.parseColor("#03cf6e"));
                    imgCenterView.setImageDrawable(getResources().getDrawable(R.drawable.key_big, getTheme()));
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) { }

                // A fresh app list drives the permission stage with its own index and count, which
                // starts again at 1.
                apps = AppUtils.getLauncherApps(this, 1, true);
                ArrayList<PermissionThreat> permissionThreats = new ArrayList<>();
                index = 1;
                count = apps.size();

                iterator = apps.iterator();

                while(true) {
                    if(iterator.hasNext()) {
                        AppInfo app = iterator.next();
                        if(!running) {
                            break;
                        }

                        int newProgress = index * 100 / count;
                        runOnUiThread(()->{
                            animateProgress(progress, newProgress, 200);
                            statusText4.setText(getString(R.string.fulltest_scanning_app, app.packageName));
                            progress = newProgress;
                        });


                        // Permissions are collected only for apps already found to hold a
                        // non-normal one.
                        if(AppUtils.hasNonNormalPermission(app)) {
                            permissionThreats.add(new PermissionThreat(app, AppUtils.getNonNormalPermissions(app)));
                        }

                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {

                        }

                        ++index;
                        continue;
                    }

                    threatsFound = 0;
                    break;
                }

                // As in the first stage, a threat screen opens only if the scan ran to the end and
                // found something.
                if(running && !permissionThreats.isEmpty()) {
                    threatsFound = 1;
                } else {
                    threatsFound = 0;
                }

                if(threatsFound != 0) {
                    Intent intent = new Intent(this, PermissionThreatActivity.class);
                    intent.putExtra("threats", permissionThreats);
                    startActivity(intent);
                    finish();
                    running = false;
                }

                if(threatsFound == 0) {
                    runOnUiThread(()->{
                        statusText4.setText(R.string.fulltest_checked);
                        statusCheckBox4.setChecked(true);
                        statusView4.setBackgroundColor(Color.parseColor("#03cf6e"));
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) { }

                    // The success screen is posted to the UI thread, and the finish below runs
                    // right after on this worker thread.
                    runOnUiThread(()->{
                        SuccessActivity.start(this, getString(R.string.fulltest_success));
                    });
                }

                // Reached on both outcomes of the permission stage, so the screen always closes
                // here.
                finish();
            }
        })).start();
    }

    /**
     * Shows whole-number percentages from start to end over the given milliseconds; callers must
     * assign the progress field themselves if later animations should continue from endProgress.
     */
    public void animateProgress(int startProgress, int endProgress, int time) {
        ValueAnimator animator = ValueAnimator.ofInt(startProgress, endProgress);
        animator.setDuration(time);
        animator.addUpdateListener((anim)->{
            progressView.setText(anim.getAnimatedValue().toString() + "%");
        });
        animator.start();
    }
}
