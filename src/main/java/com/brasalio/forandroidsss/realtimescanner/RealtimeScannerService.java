/*
 * Foreground service whose notification is a custom widget, green or yellow by the saved
 * preference. Its buttons open the main screen, the app scanner, the tests, and the memory cleaner
 * in booster mode. onHandleIntent builds the widget, posts it under id 119, takes a partial wake
 * lock, then sleeps in five-second steps until running is cleared or the thread is interrupted.
 * onDestroy and onTaskRemoved share the same teardown: clear the flag, release the lock, and
 * cancel the notification on O and later. isServiceRunning lets the activity check by class name
 * whether the service is up.
 */
package com.brasalio.forandroidsss.realtimescanner;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.appscanner.AppScannerActivity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;
import com.brasalio.forandroidsss.tests.TestsActivity;

public class RealtimeScannerService extends IntentService {
    /**
     * Volatile because the worker loop reads it while the teardown callbacks write it.
     */
    public volatile boolean running = true;
    public PowerManager.WakeLock wakeLock;

    public NotificationManager notificationManager;
    public RemoteViews widgetViews;

    public RealtimeScannerService() {
        super("RealTimeScannerService");
        // If the process dies mid-loop, the start intent is redelivered, so the notification and
        // wake lock are rebuilt.
        setIntentRedelivery(true);
    }

    public static boolean isServiceRunning(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list. On newer Android this returns only the
        // caller's own services, which is enough here because it looks for this class.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (RealtimeScannerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // The null check covers a teardown before onHandleIntent took the lock. Nulling the field
        // makes a second teardown, for example onTaskRemoved followed by onDestroy, skip the
        // release.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(119);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The color is read once per start, so a change shows only after the service restarts,
        // which the activity does for it.
        if (RealtimeScannerActivity.readColorPreference(this)) {
            widgetViews = new RemoteViews(getPackageName(), R.layout.widget_green);
        } else {
            widgetViews = new RemoteViews(getPackageName(), R.layout.widget_yellow);
        }

        final Intent mainIntent = new Intent(this, MainActivity.class);
        final Intent scannerIntent = new Intent(this, AppScannerActivity.class);
        final Intent testIntent = new Intent(this, TestsActivity.class);
        final Intent boosterIntent = new Intent(this, MemoryCleanerActivity.class);
        boosterIntent.putExtra("type", "booster");

        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        scannerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        testIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        boosterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // All four PendingIntents use request code 0, but their intents name different components,
        // so they stay distinct. FLAG_UPDATE_CURRENT refreshes the booster extra.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent scannerPendingIntent = PendingIntent.getActivity(this, 0, scannerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent testPendingIntent = PendingIntent.getActivity(this, 0, testIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent boosterPendingIntent = PendingIntent.getActivity(this, 0, boosterIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        widgetViews.setOnClickPendingIntent(R.id.img_widget_icon, mainPendingIntent);
        widgetViews.setOnClickPendingIntent(R.id.btn_widget_boost, boosterPendingIntent);
        widgetViews.setOnClickPendingIntent(R.id.btn_widget_scan, scannerPendingIntent);
        widgetViews.setOnClickPendingIntent(R.id.btn_widget_test, testPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("REALTIMESCANNER_NOTIFICATION");
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel("REALTIMESCANNER_NOTIFICATION", "Realtime Protection", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "REALTIMESCANNER_NOTIFICATION")
                .setSmallIcon(R.drawable.radar)
                .setCustomBigContentView(widgetViews)
                .setCustomContentView(widgetViews).setColor(Color.parseColor("#03CF6E"))
                .setSound(null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("REALTIMESCANNER_NOTIFICATION");
        }
        // Id 119 matches the cancels in both teardown paths.
        startForeground(119, builder.build());

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "RealtimeScannerService::WakeLock");
        // Acquired with no timeout, so it stays held until a teardown releases it.
        wakeLock.acquire();

        // Keep the foreground service alive until it is stopped or interrupted
        while (running) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interrupt also ends the loop, so onHandleIntent can return while running is
                // still true.
                break;
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Repeats the teardown in onDestroy, because removing the task does not by itself destroy
        // the service.
        running = false;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(119);
        }
    }
}
