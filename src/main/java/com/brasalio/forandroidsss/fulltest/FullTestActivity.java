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

/**
 * Runs four stages in turn on a worker thread: an app signature scan, two optimization steps, and
 * a permission scan. Threats found in the first or last scan open the matching threat screen and
 * end the run. Otherwise every stage is marked done and the success screen follows.
 */
public class FullTestActivity extends NativeAdActivity {
    public ImageView loadingView, imgCenterView;
    public TextView progressView, statusText1, statusText2, statusText3, statusText4;
    public CheckBox statusCheckBox1, statusCheckBox2, statusCheckBox3, statusCheckBox4;
    public RelativeLayout statusView1, statusView2, statusView3, statusView4;
    public int progress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_full_test);
        this.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setupToolbar();
        this.loadingView = findViewById(R.id.img_loading);
        this.imgCenterView = findViewById(R.id.img_center);
        this.progressView = this.findViewById(R.id.txt_progress);
        this.statusText1 = this.findViewById(R.id.txt_status_1);
        this.statusText2 = this.findViewById(R.id.txt_status_2);
        this.statusText3 = this.findViewById(R.id.txt_status_3);
        this.statusText4 = this.findViewById(R.id.txt_status_4);
        this.statusCheckBox1 = this.findViewById(R.id.chk_status_1);
        this.statusCheckBox2 = this.findViewById(R.id.chk_status_2);
        this.statusCheckBox3 = this.findViewById(R.id.chk_status_3);
        this.statusCheckBox4 = this.findViewById(R.id.chk_status_4);
        this.statusView1 = this.findViewById(R.id.img_back_status_1);
        this.statusView2 = this.findViewById(R.id.img_back_status_2);
        this.statusView3 = this.findViewById(R.id.img_back_status_3);
        this.statusView4 = this.findViewById(R.id.img_back_status_4);
        this.getWindow().setStatusBarColor(Color.parseColor("#00b860"));
        k.rotate(this.loadingView, 1800, 4000, true);
        (new Thread(()->{
            this.running = true;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) { }

            ActivityManager activityManager;
            Iterator iterator;
            // 1 when a threat screen has been opened
            int threatsFound;

            ArrayList<AppInfo> apps = AppUtils.getLauncherApps(this, 1, true);
            ArrayList<ThreatItem> threats = new ArrayList<ThreatItem>();
            int index = 1;
            int count = apps.size();
            iterator = apps.iterator();

            while(true) {
                if(iterator.hasNext()) {
                    AppInfo app = (AppInfo)iterator.next();
                    if(!this.running) {
                        break;
                    }
                    // count is at least 1 here because the loop body runs only when an app exists.
                    // With integer division, app 1 of 4 gives 25, and the last app always gives
                    // 100.
                    int newProgress = index * 100 / count;
                    this.runOnUiThread(()->{
                        // The animation starts from the last shown value, which is read and
                        // updated only on the UI thread.
                        this.animateProgress(progress, newProgress, 200);
                        this.statusText1.setText((String)this.getString(R.string.fulltest_scanning_app, app.packageName));
                        progress = newProgress;
                    });
                    TextToken token = SignatureScanner.findAppSignature(app);
                    if(token != null) {
                        threats.add(new ThreatItem(app, this.getString(R.string.appscanner_virus, token.label)));
                    }

                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    ++index;
                    continue;
                }
                break;
            }

            // threatsFound is 1 only when the scan was not stopped and at least one app matched a
            // signature.
            if(this.running && !threats.isEmpty()) {
                threatsFound = 1;
            } else {
                threatsFound = 0;
            }

            if(threatsFound != 0) {
                Intent intent = new Intent(this, AppThreatActivity.class);
                intent.putExtra("threats", threats);
                this.startActivity(intent);
                this.finish();
                // The remaining stages are all guarded by threatsFound == 0, so this branch ends
                // the thread.
                this.running = false;
            }

            if(threatsFound == 0) {
                this.runOnUiThread(()->{
                    this.progressView.setText("0%");
                    // The permission scan later animates from here, not from the first scan's 100.
                    this.progress = 0;
                    this.statusText1.setText(R.string.fulltest_checked);
                    this.statusCheckBox1.setChecked(true);
                    this.statusView1.setBackgroundColor(Color.parseColor("#03cf6e"));
                    this.statusText2.setText(R.string.fulltest_optimization);
                    this.imgCenterView.setImageDrawable(this.getResources().getDrawable(R.drawable.shuttle_big, this.getTheme()));
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
                // Background processes of every app returned here are killed.
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
                iterator = AppUtils.getInstalledApps(this, 3, true).iterator();

                while(iterator.hasNext()) {
                    AppInfo app = (AppInfo)iterator.next();
                    activityManager.killBackgroundProcesses(app.packageName);
                }

                // The sleep that follows matches this 1500 ms duration, so the next stage's text
                // appears after the bar reaches 100%.
                this.runOnUiThread(() -> {
                    this.animateProgress(0, 100, 1500);
                });

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) { }

                this.runOnUiThread(()->{
                    this.progressView.setText("0%");
                    this.statusText2.setText(R.string.fulltest_optimized);
                    this.statusCheckBox2.setChecked(true);
                    this.statusView2.setBackgroundColor(Color.parseColor("#03cf6e"));
                    this.statusText3.setText(R.string.fulltest_optimization);
                    this.imgCenterView.setImageDrawable(this.getResources().getDrawable(R.drawable.repair_big, this.getTheme()));
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) { }

                this.runOnUiThread(() -> {
                    this.animateProgress(0, 100, 1500);
                });

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) { }

                this.runOnUiThread(()->{
                    this.progressView.setText("0%");
                    this.statusText3.setText(R.string.fulltest_optimized);
                    this.statusCheckBox3.setChecked(true);
                    this.statusView3.setBackgroundColor(Color.parseColor("#03cf6e"));
                    this.imgCenterView.setImageDrawable(this.getResources().getDrawable(R.drawable.key_big, this.getTheme()));
                });

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) { }

                // The launcher app list is fetched again, so apps added or removed during the
                // earlier stages are reflected.
                apps = AppUtils.getLauncherApps(this, 1, true);
                ArrayList<PermissionThreat> permissionThreats = new ArrayList<PermissionThreat>();
                index = 1;
                count = apps.size();

                iterator = apps.iterator();

                while(true) {
                    if(iterator.hasNext()) {
                        AppInfo app = (AppInfo)iterator.next();
                        if(!this.running) {
                            break;
                        }

                        // Same progress formula as the first scan. count is at least 1 inside the
                        // loop.
                        int newProgress = index * 100 / count;
                        this.runOnUiThread(()->{
                            this.animateProgress(progress, newProgress, 200);
                            this.statusText4.setText((String)this.getString(R.string.fulltest_scanning_app, app.packageName));
                            progress = newProgress;
                        });


                        // An app is listed when it holds a non-normal permission. The item records
                        // all such permissions for the threat screen.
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

                if(this.running && !permissionThreats.isEmpty()) {
                    threatsFound = 1;
                } else {
                    threatsFound = 0;
                }

                if(threatsFound != 0) {
                    Intent intent = new Intent(this, PermissionThreatActivity.class);
                    // Passed as a Serializable extra under "threats", the same key the app threat
                    // screen receives.
                    intent.putExtra("threats", permissionThreats);
                    this.startActivity(intent);
                    this.finish();
                    this.running = false;
                }

                if(threatsFound == 0) {
                    this.runOnUiThread(()->{
                        this.statusText4.setText(R.string.fulltest_checked);
                        this.statusCheckBox4.setChecked(true);
                        this.statusView4.setBackgroundColor(Color.parseColor("#03cf6e"));
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) { }

                    this.runOnUiThread(()->{
                        SuccessActivity.start(this, this.getString(R.string.fulltest_success));
                    });
                }

                // Reached on both outcomes of the permission stage, so the activity closes whether
                // success was shown or a threat screen was opened.
                this.finish();
            }
        })).start();
    }

    /**
     * Writes each animated value as "N%" into progressView. ValueAnimator needs a Looper thread,
     * so callers post this through runOnUiThread.
     */
    public void animateProgress(int startProgress, int endProgress, int time) {
        ValueAnimator animator = ValueAnimator.ofInt(startProgress, endProgress);
        animator.setDuration(time);
        animator.addUpdateListener((anim)->{
            this.progressView.setText(anim.getAnimatedValue().toString() + "%");
        });
        animator.start();
    }
}
