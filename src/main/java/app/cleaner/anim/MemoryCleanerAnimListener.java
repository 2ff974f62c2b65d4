/*
 * Schedules two steps on the activity's handler. After 300 ms the loading image and centre
 * container slide away and fade, and the progress text fades. After 700 ms the success screen
 * opens and the cleaner closes.
 */
package app.cleaner.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import c.d.b.c.f0.k;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;

/**
 * Runs when the memory cleaner's 0-100% animation ends. It fades the loading views and progress
 * text, then opens the success screen.
 */
public class MemoryCleanerAnimListener extends AnimatorListenerAdapter {

    public final MemoryCleanerActivity activity;

    public MemoryCleanerAnimListener(MemoryCleanerActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        activity.handler.postDelayed(() -> {

            // Both views slide 2000 pixels down over 400 ms and stay hidden, because fadeOut keeps
            // its end state.
            k.fadeOut(activity.imgLoading, 2000, 400);
            k.fadeOut(activity.imgCenterContainer, 2000, 400);
            activity.txtProgress.animate().alpha(0f).setDuration(400);

        }, 300);

        // 700 ms is the 300 ms delay plus the 400 ms fades, so the success screen opens just as
        // the fades end.
        activity.handler.postDelayed(() -> {

            SuccessActivity.start(activity, activity.getString(R.string.memorycleaner_success));
            activity.finish();

        }, 700);

    }

}
