/*
 * Runs a foreground service that replaces the device's network and GPS locations with a stored
 * coordinate. onCreate posts a persistent notification with id 116. Tapping it opens
 * LocationActivity, and its stop action broadcasts to ServiceStopper. onHandleIntent then takes a
 * partial wake lock, registers two mock providers, and loops once a second, pushing the loaded
 * longitude and latitude to both. The running flag and the synchronized stopTracking, called on
 * destroy or on task removal, end the loop and remove both test providers.
 */
package com.brasalio.forandroidsss.privatelocation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Pair;

import app.location.mock.GeoLocationHelper;
import app.location.mock.MockLocationProvider;

import com.antihak.protection.R;

public class LocationService extends IntentService {
    /**
     * Volatile because the worker thread of onHandleIntent reads it while stopTracking writes it
     * from another thread. Once false, the loop exits within about one second.
     */
    public volatile boolean running = true;
    public PowerManager.WakeLock wakeLock;
    public MockLocationProvider networkLocator;
    public MockLocationProvider gpsLocator;
    public NotificationManager notificationManager;

    public LocationService() {
        super("LocationService");
        // Redelivery makes the system resend the start intent if the process dies before
        // onHandleIntent returns, so the push loop starts again.
        setIntentRedelivery(true);
    }

    /**
     * Reached from both onDestroy and onTaskRemoved, so it can run twice. The null checks, and
     * nulling each field after use, make the second call skip the wake lock and providers. It
     * holds the lock the loop pushes under, so the providers are never removed halfway.
     */
    public final synchronized void stopTracking() {
        running = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.cancel(116);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        // Remove the mock providers so the real location comes back
        if (networkLocator != null) {
            networkLocator.locationManager.removeTestProvider(networkLocator.providerName);
            networkLocator = null;
        }
        if (gpsLocator != null) {
            gpsLocator.locationManager.removeTestProvider(gpsLocator.providerName);
            gpsLocator = null;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, LocationActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is looked up first so repeated starts reuse it. The sound is cleared
            // only when the channel is created, because the app cannot change channel settings
            // afterwards.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("GEOLOCATION_NOTIFICATION");
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel("GEOLOCATION_NOTIFICATION", "Hide Geolocation", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Intent closeIntent = new Intent(this, ServiceStopper.class);
        // FLAG_CANCEL_CURRENT replaces any earlier stop PendingIntent, so the action always
        // carries a fresh one.
        PendingIntent pCloseIntent = PendingIntent.getBroadcast(this, 0, closeIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification.Builder(this);
        Notification.Action.Builder actionBuilder = new Notification.Action
                .Builder(Icon.createWithResource(this, R.drawable.button_green),
                getString(R.string.geolocation_btn_stop), pCloseIntent);
        builder.setSmallIcon(R.drawable.search)
                .setContentTitle(getString(R.string.geolocation_hide))
                .setColor(Color.parseColor("#03CF6E"))
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setSound(null)
                .addAction(actionBuilder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("GEOLOCATION_NOTIFICATION");
        }
        // Id 116 matches the cancel in stopTracking.
        startForeground(116, builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTracking();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "LocationService::WakeLock");
        // Acquired with no timeout, so it stays held until stopTracking releases it.
        wakeLock.acquire();

        networkLocator = new MockLocationProvider(LocationManager.NETWORK_PROVIDER, this);
        gpsLocator = new MockLocationProvider(LocationManager.GPS_PROVIDER, this);

        // Push the stored location to both mock providers once a second
        while (running) {
            // The location is reloaded on every pass, so a newly saved one takes effect within a
            // second. The pair holds longitude first, then latitude.
            Pair<Double,Double> pair = GeoLocationHelper.loadLocation(this);
            double lng = pair.first;
            double lat = pair.second;

            synchronized (this) {
                // Checked again inside the lock because stopTracking may have run between the loop
                // test and here and nulled both providers. Without this check, setLocation would
                // run on null.
                if (!running) break;
                networkLocator.setLocation(lng, lat);
                gpsLocator.setLocation(lng, lat);
            }

            // Every exception, interruption included, is swallowed, so only the running flag ends
            // the loop.
            try { Thread.sleep(1000); }catch (Exception e){}
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        stopTracking();
    }
}
