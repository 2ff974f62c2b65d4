/*
 * Counts the activity's trialPeriodSeconds down by one per run and shows the remainder as hours,
 * minutes and seconds in the given TextView. It then reposts itself on the given handler every
 * 1000 ms with no stop condition of its own, so it keeps running until it is removed from that
 * handler.
 */
package app.billing;

import android.os.Handler;
import android.widget.TextView;

import com.sdk.billinglibrary.BillingActivity;

public class CountdownTask implements Runnable {
    public final BillingActivity activity;
    public final TextView view;
    public final Handler handler;

    public CountdownTask(BillingActivity activity, TextView view, Handler handler) {
        this.activity = activity;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        --activity.trialPeriodSeconds;
        // The modulo drops the larger units: 90061 seconds gives 25 % 24 = 1 hour, 1501 % 60 = 1
        // minute and 1 second.
        long hours = java.util.concurrent.TimeUnit.SECONDS.toHours(activity.trialPeriodSeconds) % 24;
        long minutes = java.util.concurrent.TimeUnit.SECONDS.toMinutes(activity.trialPeriodSeconds) % 60;
        long seconds = java.util.concurrent.TimeUnit.SECONDS.toSeconds(activity.trialPeriodSeconds) % 60;
        view.setText(activity.getString(StringResIds.dialog_exit_timer, hours, minutes, seconds));
        handler.postDelayed(this, 1000L);
    }
}
