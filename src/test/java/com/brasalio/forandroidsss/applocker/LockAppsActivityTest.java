/*
 * Runs the app locker end to end: setting a pattern, picking apps, starting LockerService, raising
 * the lock overlay when a locked app comes to the front, unlocking it with the pattern, and
 * turning the locker off. Patterns are drawn as touch events over a laid-out PatternLockView.
 * runLocker feeds a usage event for the given package, runs the service's polling loop on a thread
 * until it starts an overlay or the wait ends, then stops the loop.
 */
package com.brasalio.forandroidsss.applocker;

import static com.brasalio.forandroidsss.appmanager.AppManagerActivityTest.await;
import static com.brasalio.forandroidsss.appmanager.AppManagerActivityTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.patternlockview.PatternLockView;
import com.antihak.protection.R;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class LockAppsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Drags a finger over the given dots (0-8, row by row) and lifts it. */
    private static void draw(PatternLockView view, int... dots) {
        long t = SystemClock.uptimeMillis();
        // Each dot lies at column d % 3 and row d / 3 and is hit at its centre; dot 5 falls at
        // (2.5 × cw, 1.5 × ch). The view must already be laid out, otherwise every point lands at
        // 0, 0.
        float cw = view.getWidth() / 3f, ch = view.getHeight() / 3f;
        for (int i = 0; i < dots.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    (dots[i] % 3 + 0.5f) * cw, (dots[i] / 3 + 0.5f) * ch, 0));
        }
        // Lifting the finger ends the pattern; its position does not matter.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Polls as LockerService does while the given app is in front; the overlay it opens, or null. */
    private Intent runLocker(String foreground) throws Exception {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Records the given package as moved to the front now, which the service's poll then
        // reads.
        shadowOf(usage).addEvent(foreground, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        LockerService service = Robolectric.buildService(LockerService.class).create().get();
        // onHandleIntent loops until running turns false, so it runs on its own thread while the
        // test waits up to 60 × 10 ms = 600 ms for an overlay.
        Thread loop = new Thread(() -> service.onHandleIntent(null));
        loop.start();
        Intent overlay = null;
        for (int i = 0; i < 60 && overlay == null; i++) {
            Thread.sleep(10);
            overlay = shadowOf(app).getNextStartedActivity();
        }
        // Stopping and joining the loop means no service thread from this call runs into the next
        // one.
        service.running = false;
        loop.join();
        return overlay;
    }

    @Test
    public void lockPickedAppsWithPatternAndUnlock() throws Exception {
        // Overlay drawing and usage-stats access are granted up front.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        install("com.example.mail", "Mail", false, 10, true);
        install("com.example.bank", "Bank", false, 10, true);
        install("com.example.game", "Game", false, 10, true);

        // With no pattern stored, the pattern screen opens first.
        LockAppsActivity apps = Robolectric.buildActivity(LockAppsActivity.class).setup().get();
        // With no pattern stored, LockAppsActivity starts LockActivity at once.
        Intent setPattern = shadowOf(apps).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), setPattern.getComponent().getClassName());
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, setPattern).setup().get();
        draw(lock.patternLockView, 0, 1, 2, 5);
        // The pattern is stored as the drawn dot numbers in order: 0, 1, 2, 5 gives "0125".
        assertEquals("0125", app.getSharedPreferences("APPLOCK_GENERAL", 0).getString("pattern", null));
        assertTrue(lock.isFinishing());

        // Pick Bank and Mail (rows in name order) and start the locker.
        await(() -> apps.imgLoading.getVisibility() == View.GONE);
        assertEquals("Apps: 3", apps.appCountText.getText().toString());
        assertFalse(apps.startButton.isEnabled());
        RecyclerView list = apps.findViewById(R.id.installed_apps_list);
        // Rows are in name order (Bank, Game, Mail), so positions 0 and 2 are Bank and Mail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(apps.startButton.isEnabled());
        apps.startButton.performClick();
        assertEquals(Set.of("com.example.bank", "com.example.mail"),
                app.getSharedPreferences("APPLOCK_APPS", 0).getAll().keySet());
        assertEquals(LockerService.class.getName(), shadowOf(apps).getNextStartedService().getComponent().getClassName());

        // A locked app coming to the front gets the overlay; a wrong pattern keeps it, the right one unlocks.
        Intent overlayIntent = runLocker("com.example.bank");
        assertEquals("com.example.bank", overlayIntent.getStringExtra("package"));
        LockOverlayActivity overlay = Robolectric.buildActivity(LockOverlayActivity.class, overlayIntent).setup().get();
        // A shorter pattern that only starts like the stored one counts as wrong and leaves the
        // overlay open.
        draw(overlay.patternLockView, 0, 1, 2);
        assertEquals("Wrong pattern, try again", overlay.lockText.getText().toString());
        assertFalse(overlay.isFinishing());
        draw(overlay.patternLockView, 0, 1, 2, 5);
        assertTrue(overlay.isFinishing());

        // Just unlocked, Bank is left alone; Mail is still locked and Game never was.
        assertNull(runLocker("com.example.bank"));
        assertNull(runLocker("com.example.game"));
        // Unlocking Bank leaves Mail locked, so Mail still gets the overlay.
        assertEquals("com.example.mail", runLocker("com.example.mail").getStringExtra("package"));

        // Turning the locker off stops the service.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LockerService.class);
        // Reports LockerService as running, so the same button now stops it instead of starting
        // it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        apps.startButton.performClick();
        assertEquals(LockerService.class.getName(), shadowOf(apps).getNextStoppedService().getComponent().getClassName());
        assertEquals(apps.getString(R.string.applocker_turn_on), apps.startButton.getText().toString());
    }
}
