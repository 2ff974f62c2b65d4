/*
 * Runs a storage scan screen that walks the writable files under external storage on a background
 * thread and checks each one with SignatureScanner. Permission handling decides when startScan
 * runs. It may run straight from onCreate, after the runtime permission result, or after returning
 * from settings with all-files access. The worker posts progress and status text to the UI thread
 * for each file and, at the end, opens either the success screen or FileThreatActivity with the
 * flagged files. The start time of each scan is saved in the "filescan" preferences, where
 * getLastScanTime reads it.
 */
package com.brasalio.forandroidsss.filescanner;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ui.StorageUtils;
import app.ads.AdShower;
import app.ads.BannerAdLoader;
import app.ads.NativeAdActivity;
import app.threat.TextToken;
import app.threat.ThreatFile;
import app.threat.SignatureScanner;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileScannerActivity extends NativeAdActivity implements AdShower {
    /**
     * Request code checked in onRequestPermissionsResult; results carrying any other code are
     * passed to the superclass only and start nothing here.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 124;
    /**
     * Request code checked in onActivityResult for the return from the settings screen.
     */
    private static final int SETTINGS_REQUEST = 125;
    /**
     * Spinner image rotated in onCreate for the whole scan.
     */
    public ImageView loadingView;
    public TextView progressView;
    public TextView statusView;
    /**
     * Last percentage shown, used as the start value of the next progress animation; it is read
     * and written only inside UI-thread runnables, so updates happen in posting order.
     */
    public int progress = 0;

    /**
     * Returns the epoch-millisecond time written by startScan, or 0 when no scan has ever started.
     */
    public static long getLastScanTime(Context context) {
        return context.getSharedPreferences("filescan", Context.MODE_PRIVATE).getLong("last_scan", 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SETTINGS_REQUEST) {
            // The result code is ignored; the all-files access grant itself is checked again, and
            // without it the screen closes instead of scanning.
            if(Environment.isExternalStorageManager()) {
                startScan();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_scanner);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupToolbar();
        showAd(this);
        loadingView = findViewById(R.id.img_loading);
        progressView = findViewById(R.id.txt_progress);
        statusView = findViewById(R.id.txt_app_info);
        k.rotate(loadingView, 1800, 4000, true);
        // The scan starts here only when StorageUtils.requestStoragePermission returns true.
        // Otherwise it is started later from the permission or settings result callbacks.
        if(StorageUtils.requestStoragePermission(this)) {
            startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == STORAGE_PERMISSION_REQUEST) {
            // An interrupted permission request delivers empty results
            if(grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            } else {
                StorageUtils.isEnabled();
                startScan();
            }
        }
    }

    public final void startScan() {
        long currentTime = System.currentTimeMillis();
        // The time is stored before the worker starts, so it marks when a scan began even if that
        // scan is abandoned; commit writes synchronously on the calling thread.
        SharedPreferences.Editor prefs = getSharedPreferences("filescan", Context.MODE_PRIVATE).edit();
        prefs.putLong("last_scan", currentTime);
        prefs.commit();
        (new Thread(()->{
            running = true;
            List<File> files = StorageUtils.listWritableFiles(Environment.getExternalStorageDirectory(), true);
            ArrayList<ThreatFile> threatFiles = new ArrayList<>();
            int index = 1;
            int count = files.size();

            Iterator<File> iterator = files.iterator();

            // Every exit from the inner loop is a return, so the outer loop never runs a second
            // time.
            while(true) {
                while(true) {
                    // With an empty file list this branch is taken at once, count is never divided
                    // by, and the success screen opens.
                    if(!iterator.hasNext()) {
                        // If the running flag was cleared, the thread ends without showing any
                        // result screen.
                        if(!running) {
                            return;
                        }
                        // The result list is handed to the UI thread only after the worker has
                        // stopped adding to it.
                        runOnUiThread(()->{
                            if(threatFiles.isEmpty()) {
                                SuccessActivity.start(this, getString(R.string.filescanner_success));
                            } else {
                                Intent intent = new Intent(this, FileThreatActivity.class);
                                // The ArrayList is stored as a Serializable extra under "threats",
                                // the key FileThreatActivity reads, so each ThreatFile has to be
                                // serializable.
                                intent.putExtra("threats", threatFiles);
                                startActivity(intent);
                            }
                            finish();
                        });
                        return;
                    }
                    File file = iterator.next();
                    if(!running) {
                        return;
                    }
                    // Integer percentage: with 250 files, index 1 gives 0, index 3 gives 1 and
                    // index 250 gives 100.
                    int newProgress = index * 100 / count;
                    // Lambdas need an effectively final copy, because index keeps changing after
                    // this runnable is posted.
                    int finalIndex = index;
                    runOnUiThread(()->{
                        ValueAnimator animator = ValueAnimator.ofInt(progress, newProgress);
                        // The 10 ms animation matches the 10 ms pause after each file, so each
                        // step roughly finishes before the next one is posted.
                        animator.setDuration(10);
                        animator.addUpdateListener((anim)->{
                            progressView.setText(anim.getAnimatedValue().toString() + "%");
                        });
                        animator.start();
                        statusView.setText(getString(R.string.filescanner_status, finalIndex, count, file));
                        progress = newProgress;
                    });
                    // A null token means no signature matched; otherwise its label is kept with
                    // the file for the threat list.
                    TextToken token = SignatureScanner.scanFile(file);
                    if(token != null) {
                        threatFiles.add(new ThreatFile(file, token.label));
                    }

                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    ++index;
                }
            }
        })).start();
    }

    @Override
    public void showAd(Activity context) {
        BannerAdLoader.loadBanner(this, context);
    }

    @Override
    public void showAdIn(Activity context, View view) {
        BannerAdLoader.loadBannerInView(this, context, view);
    }
}
