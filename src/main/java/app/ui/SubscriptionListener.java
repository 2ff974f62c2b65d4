/*
 * Turns the result of the subscription check into the Pro button's action; notices from the check
 * are ignored.
 */
package app.ui;

import android.widget.Toast;

import app.callback.ResultCallback;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;

/**
 * The Pro button: a subscribed user is told so, anyone else is shown the billing screen.
 */
public class SubscriptionListener implements ResultCallback
{
    public final MainActivity activity;

    public SubscriptionListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(boolean subscribed)
    {
        // A subscribed user only sees a short toast, and no screen opens.
        if (subscribed)
            Toast.makeText(activity, R.string.billing_subscribed, Toast.LENGTH_SHORT).show();
        else
            activity.controller.launchActivity(activity);
    }

    @Override
    public void onNotice(String message) { }
}
