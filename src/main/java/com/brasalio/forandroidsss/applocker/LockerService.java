/*
 * Runs as a foreground service that polls usage events to find the app most recently brought to
 * the foreground. When that app changes and its package is a key in APPLOCK_APPS, it opens
 * LockOverlayActivity for it. The polling loop runs in onHandleIntent on the IntentService worker
 * thread and stops when onDestroy or onTaskRemoved clears the shared running flag, which also
 * releases the wake lock and cancels notification 115.
 */
package com.brasalio.forandroidsss.applocker;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.antihak.protection.R;

import java.util.Map;

public class LockerService extends IntentService {
    /**
     * volatile because the worker thread reads it while onDestroy and onTaskRemoved set it on the
     * main thread.
     */
    public volatile boolean running = true;
    /**
     * Starts empty so the first foreground app detected always counts as a change.
     */
    public String lastPackage = "";

    public UsageStatsManager usageStatsManager;

    public PowerManager.WakeLock wakeLock;

    public LockerService() {
        super("LockerService");
        // Asks the system to redeliver the start intent if the process is killed, so the polling
        // loop resumes after a restart.
        setIntentRedelivery(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);

        final Intent notifyIntent = new Intent(LockerService.this, LockAppsActivity.class);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification reopens LockAppsActivity; NEW_TASK is needed because it is
        // started from a service context.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel("APPLOCKER_NOTIFICATION");
            // The channel is created only once; later starts reuse the existing one and keep any
            // settings the user changed.
            if (channel == null) {
                channel = new NotificationChannel("APPLOCKER_NOTIFICATION",
                        "App Locker", NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        final Notification.Builder notifyBuilder = new Notification.Builder(this);
        notifyBuilder.setSmallIcon(R.drawable.lock);

        notifyBuilder.setContentTitle(getString(R.string.applocker_notification_title))
                .setColor(Color.parseColor("#03CF6E"))
                .setAutoCancel(false)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent)
                .setSound(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyBuilder.setChannelId("APPLOCKER_NOTIFICATION");
        }
        // Called in onCreate, before polling begins, so a start through startForegroundService is
        // answered in time; id 115 is the one cancelled on shutdown.
        startForeground(115, notifyBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the while loop in onHandleIntent after its current 200 ms sleep.
        running = false;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE)).cancel(115);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        final PowerManager manager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "LockerService::WakeLock");
        // A partial wake lock keeps the CPU polling while the screen is off; it is held until
        // onDestroy or onTaskRemoved releases it.
        wakeLock.acquire();

        while (running) {
            final long endTime = System.currentTimeMillis();
            final UsageEvents.Event event = new UsageEvents.Event();
            // Looks back 5 s. The last MOVE_TO_FOREGROUND event wins, so currentApp is the newest
            // foreground app, or null.
            final UsageEvents usageEvents = usageStatsManager.queryEvents(endTime-5000, endTime);

            String currentApp = null;
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    currentApp = event.getPackageName();
                }
            }

            // Acts only when the foreground app changes, so an app that stays open triggers the
            // lock once rather than every 200 ms; a null result leaves lastPackage as it was.
            if (currentApp != null && !lastPackage.equals(currentApp)) {
                // Preferences are read again on every change, so a new selection saved by
                // LockAppsActivity takes effect without restarting the service.
                final Map<String, ?> lockAppMap = getSharedPreferences("APPLOCK_APPS", Context.MODE_PRIVATE).getAll();
                if (lockAppMap.containsKey(currentApp)) {
                    // The value is a time in milliseconds, and the lock shows only if more than
                    // 5000 ms have passed since it. With the stored 0, the difference equals the
                    // current time, so the lock always shows.
                    if ((System.currentTimeMillis() - (Long) lockAppMap.get(currentApp)) > 5000) {
                        final Intent initLockIntent = new Intent(this, LockOverlayActivity.class);
                        initLockIntent.putExtra("package", currentApp);
                        // CLEAR_TASK and CLEAR_TOP start a fresh overlay each time, and NO_HISTORY
                        // with EXCLUDE_FROM_RECENTS keep it out of the back stack and recents.
                        initLockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                        // Open the lock activity
                        startActivity(initLockIntent);
                    }
                }
                // Recorded for unlocked apps too, so leaving a locked app and returning to it
                // locks it again.
                lastPackage = currentApp;
            }

            try {
                // Polls five times a second; an interrupt is ignored, and the loop ends only
                // through the running flag.
                Thread.sleep(200);
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the app away from recents stops the loop and frees its resources, just like
        // onDestroy.
        running = false;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE)).cancel(115);
        }
    }
}
