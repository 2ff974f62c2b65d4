/*
 * Stops LocationService whenever this receiver gets a broadcast; the intent's action and extras
 * are ignored, so any delivery ends the service.
 */
package com.brasalio.forandroidsss.privatelocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the stop action of LocationService's notification and stops the service. */
public class ServiceStopper extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.stopService(new Intent(context, LocationService.class));
    }
}
