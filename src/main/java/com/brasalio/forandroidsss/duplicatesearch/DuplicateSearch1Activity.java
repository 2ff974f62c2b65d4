/*
 * Searches external storage for duplicate files on a background thread, animating the wasted size
 * while the scan runs. With no duplicates it opens the success screen straight away. Otherwise it
 * slides in a results list where the user ticks the copies to delete. Deletion runs on a second
 * thread that updates a progress fragment for each file and then opens the success screen. Both
 * threads check the running flag before they schedule UI work, and they post view changes through
 * runOnUiThread or mainHandler. The scan starts once storage access is granted, either directly in
 * onCreate or from one of the two result callbacks.
 */
package com.brasalio.forandroidsss.duplicatesearch;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.d.b.c.f0.k;
import app.ui.StorageUtils;
import app.ads.NativeAdActivity;
import app.duplicates.ui.DuplicateGroupAdapter;
import app.duplicates.ui.DuplicateProgressFragment;
import app.duplicates.ui.DuplicateResultsFragment;
import app.duplicates.ui.ScanProgressFragment;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DuplicateSearch1Activity extends NativeAdActivity {

    /**
     * The three fragments are created once and swapped into the same container in this order: scan
     * progress, results, then deletion progress.
     */
    public DuplicateProgressFragment scanFragment = new DuplicateProgressFragment();
    public DuplicateResultsFragment resultFragment = new DuplicateResultsFragment();
    public ScanProgressFragment progressFragment = new ScanProgressFragment();
    public FragmentManager fragmentManager;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Highest wasted-megabyte value animated so far; the shown counter only ever moves up.
     */
    public int lastProgress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_duplicate_search1);

        fragmentManager = getSupportFragmentManager();

        // add fragments to view
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, scanFragment);
        transaction.commit();
        // Runs the transaction at once, so the scan fragment's views exist before the progress
        // callback and the delayed fade touch them.
        fragmentManager.executePendingTransactions();

        // start the scan
        if (StorageUtils.requestStoragePermission(this))
            startScan();
    }

    /**
     * Runs on a new thread because findDuplicates does not return until the whole tree has been
     * walked. Its progress callback is passed to the main thread through runOnUiThread.
     */
    public final void startScan() {
        (new Thread(() -> {
            // start scan
            running = true;
            File root = Environment.getExternalStorageDirectory();
            StorageUtils.DuplicateScanResult result = StorageUtils.findDuplicates(root, (duplicates, wastedMb) -> {
                runOnUiThread(() -> {
                    if (running) {
                        // Only increases are animated, from the last shown value to the new one
                        // over 2 ms. For example, a report of 12 MB after 9 MB animates 9 to 12
                        // and stores 12, and a later report of 12 does nothing.
                        if (wastedMb > lastProgress) {
                            ValueAnimator animator = ValueAnimator.ofInt(lastProgress, wastedMb);
                            animator.setDuration(2);
                            animator.addUpdateListener(scanFragment::updateProgressText);
                            animator.start();
                            lastProgress = wastedMb;
                        }
                    }
                });
            });

            // post delay 1s
            if (!running) return;
            // One second after the scan ends, the loading image and the progress container fade
            // out on the main thread.
            mainHandler.postDelayed(() -> {
                k.fadeOut(scanFragment.loadingImage, 2000, 400);
                k.fadeOut(scanFragment.progressContainer, 2000, 400);
            }, 1000);

            // handle result
            if (result.duplicateCount == 0) { // no duplicate files
                // With no duplicates found, the success screen opens and this activity finishes
                // without showing results.
                SuccessActivity.start(this, getString(R.string.duplicate_success));
                finish();
            } else {

                // post delay 1.5s
                mainHandler.postDelayed(() -> {
                    // Checked again because the flag may have been cleared during the 1.5 s delay.
                    if (!running) return;
                    // show result to this activity
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.from_right, R.anim.to_left, R.anim.from_left, R.anim.to_right);
                    transaction.replace(R.id.fragment_container, resultFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();

                    // Integer division by 1,000,000 rounds down to decimal megabytes, so 2,499,999
                    // bytes shows as "2MB".
                    resultFragment.totalSizeText.setText(result.wastedBytes / 1000000L + "MB");
                    DuplicateGroupAdapter adapter = resultFragment.adapter;
                    ArrayList<ArrayList<File>> groups = result.groups;
                    // the first file of each group is kept, the rest are listed as copies
                    for (List<File> group : groups) {
                        List<DuplicateGroupAdapter.FileItem> copies = new ArrayList<>();
                        // remove(0) takes the first file out of the scan result's own group list,
                        // leaving only the copies in it for the loop below.
                        DuplicateGroupAdapter.FileItem original = new DuplicateGroupAdapter.FileItem(group.remove(0));
                        for (File file : group) {
                            copies.add(new DuplicateGroupAdapter.FileItem(file));
                        }
                        adapter.groups.add(new Pair<>(original, copies));
                    }

                    // setup callback to the result fragment
                    resultFragment.deleteButton.setOnClickListener(view -> {
                        // Taps after the running flag has been cleared do nothing.
                        if (!running) return;

                        // show progress fragment
                        FragmentTransaction progressTransaction = fragmentManager.beginTransaction();
                        progressTransaction.setCustomAnimations(R.anim.from_right, R.anim.to_left, R.anim.from_left, R.anim.to_right);
                        progressTransaction.replace(R.id.fragment_container, progressFragment);
                        progressTransaction.commit();
                        fragmentManager.executePendingTransactions();

                        // delete selected items
                        new Thread(() -> {
                            running = true;
                            ArrayList<File> files = new ArrayList<>();
                            for (Pair<DuplicateGroupAdapter.FileItem, List<DuplicateGroupAdapter.FileItem>> group
                                    : resultFragment.adapter.groups) {
                                // Only ticked copies are collected. The first file of each group
                                // is never in these lists, so it is never deleted here.
                                for (DuplicateGroupAdapter.FileItem item : group.second) {
                                    if (item.checked)
                                        files.add(item.file);
                                }
                            }
                            int count = 1;
                            int size = files.size();
                            for (File file : files) {
                                if (!running) return;
                                // count starts at 1, so the last file reaches 100; with 4 files
                                // the steps are 25, 50, 75 and 100. percent and index are copied
                                // into fixed locals because count keeps changing while the lambda
                                // waits on the main thread.
                                int percent = count * 100 / size;
                                int index = count;
                                runOnUiThread(() -> {
                                    ScanProgressFragment fragment = progressFragment;
                                    int previous = fragment.progress;
                                    // Animates over 5 ms from the fragment's stored progress, but
                                    // only when the percent has changed, then stores the new
                                    // value. With many files, repeated percents cause no
                                    // animation.
                                    if (percent != previous) {
                                        ValueAnimator animator = ValueAnimator.ofInt(previous, percent);
                                        animator.setDuration(5);
                                        animator.addUpdateListener(fragment::updateProgressText);
                                        animator.start();
                                        fragment.progress = percent;
                                    }

                                    progressFragment.statusText.setText(getString(R.string.duplicate_status,
                                            index, size));
                                });
                                file.delete();
                                try {
                                    // Pauses 5 ms between files. An interrupt is printed and the
                                    // loop carries on.
                                    Thread.sleep(5);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                count++;
                            }

                            // after finish, show the congrats screen
                            if (!running) return;
                            // One second after deletion the progress views fade out. The success
                            // screen opens at 1.6 s and this activity finishes.
                            mainHandler.postDelayed(() -> {
                                k.fadeOut(progressFragment.loadingImage, 2000, 400);
                                k.fadeOut(progressFragment.centerContainer, 2000, 400);
                            }, 1000);

                            mainHandler.postDelayed(() -> {
                                SuccessActivity.start(this, getString(R.string.duplicate_success2));
                                finish();
                            }, 1600);

                        }).start();
                    });

                }, 1500);
            }
        })).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 125 comes back from the all-files-access settings screen. The scan starts only if
        // that access has now been granted; otherwise the screen closes.
        if (requestCode == 125) {
            if (Environment.isExternalStorageManager())
                startScan();
            else
                finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 124 is the storage permission answer. An empty result, as from a cancelled dialog,
        // or a denial closes the screen.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StorageUtils.isEnabled();
                startScan();
            } else {
                finish();
            }
        }
    }
}
