/*
 * The realtime screen's switch starts RealtimeScannerService, and the checked colour box picks the
 * widget layout of the service's foreground notification. widgetLayout lists the service as
 * running in ActivityManager and runs onHandleIntent on its own thread. It polls for the
 * foreground notification, then ends the worker through the running flag and an interrupt. Because
 * that running-services list stays set, a second screen opens with the switch already on. Changing
 * colour there stops and restarts the service, and switching off stops it and frees the colour
 * boxes.
 */
package com.brasalio.forandroidsss.realtimescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.antihak.protection.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealtimeJobTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the started service until it shows its notification; returns the widget layout. */
    private int widgetLayout(Intent start) throws Exception {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, RealtimeScannerService.class);
        // Lists the service as running, which the later RealtimeScannerActivity relies on to show
        // its switch checked.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(info));
        RealtimeScannerService service = Robolectric.buildService(RealtimeScannerService.class, start).create().get();
        // Runs onHandleIntent on a separate thread, so the test can poll for the notification
        // meanwhile.
        Thread worker = new Thread(() -> service.onHandleIntent(start));
        worker.start();
        Notification shown = null;
        // Polls up to 200 × 10 ms, about 2 s, for the foreground notification.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(10);
            shown = shadowOf(service).getLastForegroundNotification();
        }
        // Clearing running and interrupting any sleep let the worker leave; join waits so the next
        // call starts without it.
        service.running = false;
        worker.interrupt();
        worker.join();
        // If no notification appeared, shown is null and this throws, failing the test.
        return shown.contentView.getLayoutId();
    }

    @Test
    public void switchRunsTheWidgetAndColourBoxesChooseItsLayout() throws Exception {
        RealtimeScannerActivity screen = Robolectric.buildActivity(RealtimeScannerActivity.class).setup().get();
        assertFalse(screen.toggleWidget.isChecked());
        screen.toggleWidget.performClick();
        // Turning the widget on disables the green box, so the colour cannot change that way
        // mid-run.
        assertFalse(screen.greenCheckBox.isEnabled());
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(RealtimeScannerService.class.getName(), start.getComponent().getClassName());
        assertEquals(R.layout.widget_green, widgetLayout(start));

        // Back on the screen while the widget runs: yellow restarts it with the yellow layout.
        RealtimeScannerActivity again = Robolectric.buildActivity(RealtimeScannerActivity.class).setup().get();
        assertTrue(again.toggleWidget.isChecked());
        // Picking yellow must uncheck green, stop the running service and start it again.
        again.yellowCheckBox.performClick();
        assertFalse(again.greenCheckBox.isChecked());
        assertEquals(RealtimeScannerService.class.getName(), shadowOf(again).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.layout.widget_yellow, widgetLayout(shadowOf(again).getNextStartedService()));

        again.toggleWidget.performClick();
        // Turning the widget off re-enables the green box and stops the service.
        assertTrue(again.greenCheckBox.isEnabled());
        assertEquals(RealtimeScannerService.class.getName(), shadowOf(again).getNextStoppedService().getComponent().getClassName());
    }
}
