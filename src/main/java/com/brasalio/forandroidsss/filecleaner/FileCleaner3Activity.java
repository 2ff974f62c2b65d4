/*
 * Deletes every folder listed under the intent's folder extra on a worker thread, then plays a 1.5
 * second counter from 0 to 100 percent whose listener receives the animator's events. The animator
 * is fully configured on the main thread before the worker starts. The worker only posts its start
 * through a main-looper Handler, because a ValueAnimator may only run on a looper thread.
 */
package com.brasalio.forandroidsss.filecleaner;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ads.NativeAdActivity;
import app.cleaner.CleanerFinishListener;
import app.ui.StorageUtils;

import com.antihak.protection.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;

/**
 * Deletes the folders given under KEY_DIRS on a worker thread, then counts to 100% and lets
 * CleanerFinishListener open the success screen.
 */
public class FileCleaner3Activity extends NativeAdActivity {

    public Handler handler;
    public ImageView loadingImage;
    public ShimmerFrameLayout shimmerContainer;
    public TextView progressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_cleaner3);
        setupToolbar();

        // Bound to the main looper, so the posted start runs on the UI thread that owns
        // progressText.
        handler = new Handler(Looper.getMainLooper());
        loadingImage = findViewById(R.id.img_loading);
        shimmerContainer = findViewById(R.id.img_center_container);
        progressText = findViewById(R.id.txt_progress);
        k.rotate(loadingImage, 1800, 4000, true);

        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1500);
        animator.addUpdateListener(animation ->
                progressText.setText(animation.getAnimatedValue().toString() + "%"));
        animator.addListener(new CleanerFinishListener(this));

        new Thread(() -> {
            running = true;
            // Folders are deleted one after another in list order; the counter starts only after
            // the last one is gone.
            for (String dir : getIntent().getStringArrayListExtra("KEY_DIRS")) {
                StorageUtils.deleteRecursively(new File(dir));
            }

            // If running is false once deletion ends, the counter and its listener never start,
            // although the files are already deleted.
            if (!running) return;
            handler.post(animator::start);
        }).start();
    }
}
