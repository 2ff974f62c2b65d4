/*
 * When the animation it listens to ends, it uses the activity's handler to fade out the loading
 * views and progress text at 300 ms. At 700 ms it opens the success screen and finishes the
 * activity.
 */
package app.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import c.d.b.c.f0.k;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;
import com.brasalio.forandroidsss.filecleaner.FileCleaner3Activity;

public class CleanerFinishListener extends AnimatorListenerAdapter {

    public final FileCleaner3Activity activity;

    public CleanerFinishListener(FileCleaner3Activity activity) {

        this.activity = activity;

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        activity.handler.postDelayed(() -> {

            k.fadeOut(activity.loadingImage, 2000, 400);
            k.fadeOut(activity.shimmerContainer, 2000, 400);
            // A ViewPropertyAnimator starts on its own on the next frame, so no start call is
            // needed.
            activity.progressText.animate().alpha(0f).setDuration(400);

        }, 300);

        activity.handler.postDelayed(() -> {

            SuccessActivity.start(activity, activity.getString(R.string.filecleaner_success));
            activity.finish();

        }, 700);

    }

}
