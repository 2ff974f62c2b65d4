/*
 * After the scan animation ends, picks the next screen from a JunkScanResult. Less than one
 * megabyte in total goes to the success screen. Otherwise it opens FileCleaner2Activity with the
 * found paths and the byte totals as extras. Both steps run on a main-looper Handler: fades at 300
 * ms, navigation at 700 ms. FileCleaner1Activity is then finished in either case.
 */
package app.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import c.d.b.c.f0.k;
import app.ui.StorageUtils;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;
import com.brasalio.forandroidsss.filecleaner.FileCleaner1Activity;
import com.brasalio.forandroidsss.filecleaner.FileCleaner2Activity;

import java.util.ArrayList;

public class CleanerResultListener extends AnimatorListenerAdapter {

    public final FileCleaner1Activity activity;
    public final StorageUtils.JunkScanResult result;

    public CleanerResultListener(FileCleaner1Activity activity, StorageUtils.JunkScanResult result) {

        this.activity = activity;
        this.result = result;

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // A fresh Handler on the main looper makes both callbacks run on the UI thread,
        // independent of any handler the activity holds.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(() -> {

            k.fadeOut(activity.loadingImage, 2000, 400);
            k.fadeOut(activity.shimmerContainer, 2000, 400);

        }, 300);

        handler.postDelayed(() -> {

            // Less than one megabyte found in total counts as clean
            if ((int) (result.cacheBytes / 1E06 + result.otherBytes / 1E06) == 0) {

                SuccessActivity.start(activity, activity.getString(R.string.filecleaner_success));

            } else {

                Intent intent = new Intent(activity, FileCleaner2Activity.class);
                ArrayList<String> dirs = new ArrayList<>();

                // Only absolute paths travel in the intent, in the scan result's order.
                for (StorageUtils.JunkEntry file : result.entries) {

                    dirs.add(file.file.getAbsolutePath());

                }

                intent.putStringArrayListExtra("KEY_DIRS", dirs);
                // These extras carry the raw byte totals, not the megabyte figure tested above.
                intent.putExtra("KEY_CACHE", result.cacheBytes);
                intent.putExtra("KEY_FILES", result.otherBytes);

                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.from_right, R.anim.stand_still);

            }

            // Reached in both branches, so going back does not return to the scan screen.
            activity.finish();

        }, 700);

    }

}
