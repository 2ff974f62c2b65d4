/*
 * Shows a completion message passed in an intent extra, above a list of follow-up suggestions.
 * Rows are picked synchronously from the last-run timestamps that the memory cleaner, app scanner,
 * file scanner and file cleaner expose; a tests row is always appended. Two async callbacks later
 * edit the same warnings list: a subscription check appends a pro row when it reports not
 * connected, and a native ad load inserts an ad row at the top. Both then notify the adapter. The
 * header slides in shortly after layout.
 */
package com.brasalio.forandroidsss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.c.f0.k;
import app.billing.BillingManager;
import app.callback.ResultCallback;
import app.ui.MemoryInfo;
import app.ads.InterstitialActivity;
import app.ui.apps.WarningAdapter;

import com.antihak.protection.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.brasalio.forandroidsss.appscanner.AppScannerActivity;
import com.brasalio.forandroidsss.filecleaner.FileCleaner1Activity;
import com.brasalio.forandroidsss.filescanner.FileScannerActivity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;
import com.brasalio.forandroidsss.tests.TestsActivity;

import java.util.ArrayList;
import java.util.List;

public class SuccessActivity extends InterstitialActivity {

    /**
     * The text goes into "extra_text", which onCreate shows in txt_success.
     */
    public static void start(Context context, String text) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("extra_text", text);
        context.startActivity(intent);
    }

    public BillingManager manager;
    public WarningAdapter adapter;
    /**
     * The single list the adapter displays. Sync code and the two async callbacks mutate it
     * directly rather than through the adapter.
     */
    public List<WarningAdapter.WarningItem> warnings = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);

        // initialize runs before instance is read, as in MainActivity.
        BillingManager.initialize(this);
        manager = BillingManager.instance;

        // With no extras at all, txt_success keeps its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String text = bundle.getString("extra_text");
            TextView txtSuccess = findViewById(R.id.txt_success);
            txtSuccess.setText(text);
        }

        findViewById(R.id.img_close).setOnClickListener(v -> finish());
        RecyclerView warningsList = findViewById(R.id.warnings_list);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        warningsList.setLayoutManager(layoutManager);

        // A false result appends the pro row at the end of the list.
        manager.requestSubscriptionStatus(new ResultCallback() {
            @Override
            public void onConfirmed(boolean connected) {
                if (!connected) {
                    warnings.add(new WarningAdapter.ProWarningRow());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override public void onNotice(String message) {}
        });

        NativeAd.OnNativeAdLoadedListener callback = nativeAd -> {
            // Index 0 puts the ad row above every warning row, including rows that were added
            // earlier.
            warnings.add(0, new WarningAdapter.AdWarningRow(nativeAd));
            adapter.notifyDataSetChanged();
        };

        AdLoader loader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/1111111111").forNativeAd(callback).build();

        Bundle networkExtras = new Bundle();
        // Non-personalized ads ("npa" "1") only after the box was left unchecked. isConsentGiven is
        // also true when no answer is stored, which gives "0".
        networkExtras.putString("npa", MainActivity.isConsentGiven(this) ? "0" : "1");

        // The warning rows do not depend on the ad load.
        loader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, networkExtras).build());

        long lastScan = MemoryCleanerActivity.getLastScanTime(this);
        // Elapsed milliseconds divided by a day, floored. A scan 36 hours ago gives 1.5, which
        // floors to 1. A lastScan of 0 gives a huge count, which is why each check tests lastScan
        // == 0 on its own.
        int days = (int) Math.floor((System.currentTimeMillis() - lastScan) / (24 * 3600000d));

        // Shown when no run is recorded, or after at least two whole days (days > 1). A run 36
        // hours ago, where days is 1, shows no row.
        if (lastScan == 0 || days > 1) {
            MemoryInfo memoryInfo = k.readMemory(this);
            // Used share of memory as a whole percent, computed in long arithmetic and truncated.
            // For example, used 3 and total 4 gives 300/4 = 75.
            int percent = (int) ((memoryInfo.used * 100L) / memoryInfo.total);
            WarningAdapter.WarningItem warningRow = new WarningAdapter.WarningRow(R.drawable.ftp, getString(R.string.success_warning_memory_msg, percent), getString(R.string.success_warning_memory_btn), v -> {
                Intent intent = new Intent(this, MemoryCleanerActivity.class);
                intent.putExtra("type", "ram");
                startActivity(intent);
                finish();
            });

            warnings.add(warningRow);
        }

        lastScan = AppScannerActivity.getLastScan(this);
        days = (int) Math.floor((System.currentTimeMillis() - lastScan) / (24 * 3600000d));

        // The scanner rows use a threshold of one whole day (days > 0), unlike the memory and
        // cache rows' two. A never-run scan gets the message without a day count.
        if (lastScan == 0) {
            WarningAdapter.WarningItem warningRow = new WarningAdapter.WarningRow(R.drawable.verified, getString(R.string.success_warning_appscan_msg), getString(R.string.success_warning_scan_btn), v -> {
                startActivity(new Intent(this, AppScannerActivity.class));
                finish();
            });

            warnings.add(warningRow);
        } else if (days > 0) {
            WarningAdapter.WarningItem warningRow = new WarningAdapter.WarningRow(R.drawable.verified, getString(R.string.success_warning_appscan_msg_days, days), getString(R.string.success_warning_scan_btn), v -> {
                startActivity(new Intent(this, AppScannerActivity.class));
                finish();
            });

            warnings.add(warningRow);
        }

        lastScan = FileScannerActivity.getLastScanTime(this);
        days = (int) Math.floor((System.currentTimeMillis() - lastScan) / (24 * 3600000d));

        if (lastScan == 0) {
            WarningAdapter.WarningItem warningRow = new WarningAdapter.WarningRow(R.drawable.verified, getString(R.string.success_warning_filescan_msg), getString(R.string.success_warning_scan_btn), v -> {
                startActivity(new Intent(this, FileScannerActivity.class));
                finish();
            });

            warnings.add(warningRow);
        } else if (days > 0) {
            WarningAdapter.WarningItem warningRow = new WarningAdapter.WarningRow(R.drawable.verified, getString(R.string.success_warning_filescan_msg_days, days), getString(R.string.success_warning_scan_btn), v -> {
                startActivity(new Intent(this, FileScannerActivity.class));
                finish();
            });

            warnings.add(warningRow);
        }

        lastScan = FileCleaner1Activity.getLastScanTime(this);
        days = (int) Math.floor((System.currentTimeMillis() - lastScan) / (24 * 3600000d));

        // Same rule as the memory row: no recorded run, or two or more whole days.
        if (lastScan == 0 || days > 1) {
            WarningAdapter.WarningItem warningRow = new WarningAdapter.WarningRow(R.drawable.trash, getString(R.string.success_warning_cache_msg), getString(R.string.success_warning_cache_btn), v -> {
                startActivity(new Intent(this, FileCleaner1Activity.class));
                finish();
            });

            warnings.add(warningRow);
        }

        // Always added, whatever the timestamps. Unlike the other rows, its button leaves this
        // activity open.
        WarningAdapter.WarningItem warningRow = new WarningAdapter.WarningRow(R.drawable.test, getString(R.string.success_warning_tests_msg), getString(R.string.success_warning_tests_btn), v -> startActivity(new Intent(this, TestsActivity.class)));
        warnings.add(warningRow);

        // The adapter wraps the same warnings list, so later adds from the callbacks appear after
        // notifyDataSetChanged.
        adapter = new WarningAdapter(this, warnings);
        warningsList.setAdapter(adapter);
        warningsList.scheduleLayoutAnimation();

        Handler handler = new Handler(Looper.getMainLooper());
        RelativeLayout layout = findViewById(R.id.success_header);
        Animation animFromBottom = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
        animFromBottom.setDuration(800);

        // The 10 ms post delays the slide-in of the header until after the current main-thread
        // work, by which point onCreate has returned.
        handler.postDelayed(() -> {
            layout.startAnimation(animFromBottom);
        }, 10);
    }
}
