/*
 * Runs a storage junk scan on a worker thread while a spinner animates, then plays a 1.5 second
 * counter from 0 to 100 percent. The time the scan began is written to the filecleaner preferences
 * under last_scan, and getLastScanTime reads it back for other screens. The counter starts only
 * after the scan has finished, and its listener receives the finished result, so nothing it does
 * waits on the scan.
 */
package com.brasalio.forandroidsss.filecleaner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ads.NativeAdActivity;
import app.cleaner.CleanerResultListener;
import app.ui.StorageUtils;

import com.antihak.protection.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Looks for junk in the other apps' external folders, then counts to 100% and lets
 * CleanerResultListener open the next screen.
 */
public class FileCleaner1Activity extends NativeAdActivity {

    public ImageView loadingImage;
    public ShimmerFrameLayout shimmerContainer;
    public TextView progressText;

    /** 0 when no junk scan has started yet, else the start time of the last one. */
    public static long getLastScanTime(Context context) {
        return context.getSharedPreferences("filecleaner", Context.MODE_PRIVATE).getLong("last_scan", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_cleaner1);
        setupToolbar();

        loadingImage = findViewById(R.id.img_loading);
        shimmerContainer = findViewById(R.id.img_center_container);
        progressText = findViewById(R.id.txt_progress);
        k.rotate(loadingImage, 1800, 4000, true);

        // commit writes synchronously, so the timestamp is stored before the scan starts; it marks
        // when a scan began, not when one finished.
        SharedPreferences.Editor editor = getSharedPreferences("filecleaner", Context.MODE_PRIVATE).edit();
        editor.putLong("last_scan", System.currentTimeMillis());
        editor.commit();

        new Thread(() -> {
            // The worker sets running itself; the check after the scan stops the counter from
            // starting if running was cleared meanwhile.
            running = true;
            StorageUtils.JunkScanResult result = StorageUtils.scanJunk(this);

            if (!running) return;
            runOnUiThread(() -> {
                // The percentage shows no scan progress: it always takes 1500 ms, however long the
                // scan took.
                ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                animator.setDuration(1500);
                animator.addUpdateListener(animation ->
                        progressText.setText(animation.getAnimatedValue().toString() + "%"));
                // The listener gets the complete JunkScanResult together with this activity, so it
                // can act on animator events without any further scanning.
                animator.addListener(new CleanerResultListener(this, result));
                animator.start();
            });
        }).start();
    }
}
