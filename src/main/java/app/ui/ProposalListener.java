/*
 * Receives the result of the subscription check. For a user without a subscription, and when
 * BillingManager allows a proposal, it records the time and opens the billing screen through
 * activity.controller.
 */
package app.ui;

import app.billing.BillingManager;
import app.callback.ResultCallback;

import c.d.b.c.f0.k;

import com.brasalio.forandroidsss.MainActivity;

/**
 * The start-up proposal: an unsubscribed user is shown the billing screen, at most once a minute.
 */
public class ProposalListener implements ResultCallback
{
    public final MainActivity activity;

    public ProposalListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(boolean subscribed)
    {
        if (!subscribed && BillingManager.canProposeNow())
        {
            // The time is stored before the launch, and apply writes it to disk in the background.
            k.b_4.edit().putLong("last_proposed", System.currentTimeMillis()).apply();
            activity.controller.launchActivity(activity);
        }
    }

    @Override
    public void onNotice(String message) { }
}
