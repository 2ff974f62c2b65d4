/*
 * Builds MemoryCleanerActivity once for each type extra (ram, cooler, booster) and checks its
 * image, toolbar title and status text. It then waits for SuccessActivity with the cleaner's
 * success text and expects the progress text at 100% and the screen finishing. A game package
 * installed up front gives the cleaner a background package to end, which the shadow
 * ActivityManager records. After all three modes, a last scan time must have been stored.
 */
package com.brasalio.forandroidsss.memorycleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MemoryCleanerActivityTest {

    static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Makes up to 300 rounds of a 10 ms real sleep plus 100 ms of main-looper time, about 3 s
        // real and 30 s looper time.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no screen started");
    }

    @Test
    public void eachModeShowsItsImageAndTextsEndsBackgroundAppsAndOpensSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.sourceDir = "/data/app/game.apk";
        shadowOf(app.getPackageManager()).installPackage(game);

        // The four arrays are parallel: types[i] pairs with images[i], titles[i] and statuses[i],
        // for example booster with shuttle_big.
        String[] types = {"ram", "cooler", "booster"};
        int[] images = {R.drawable.ftp_big, R.drawable.fan_big, R.drawable.shuttle_big};
        int[] titles = {R.string.memorycleaner_toolbar1, R.string.memorycleaner_toolbar2, R.string.memorycleaner_toolbar3};
        int[] statuses = {R.string.memorycleaner_status1, R.string.memorycleaner_status2, R.string.memorycleaner_status3};

        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(app, MemoryCleanerActivity.class).putExtra("type", types[i]);
            MemoryCleanerActivity activity = Robolectric.buildActivity(MemoryCleanerActivity.class, intent).setup().get();
            // Compares the resource id the shown drawable was loaded from, not its pixels.
            assertEquals(images[i], shadowOf(activity.imgCenter.getDrawable()).getCreatedFromResId());
            assertEquals(app.getString(titles[i]), activity.toolbarText.getText().toString());
            assertEquals(app.getString(statuses[i]), activity.txtStatus.getText().toString());

            Intent next = waitForNextScreen(activity);
            assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(app.getString(R.string.memorycleaner_success), next.getStringExtra("extra_text"));
            // By the time success opens, the progress text has reached 100%.
            assertEquals("100%", activity.txtProgress.getText().toString());
            assertTrue(activity.isFinishing());
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            // Robolectric's ActivityManager shadow keeps the package last passed to
            // killBackgroundProcesses, so the cleaner must have ended com.example.game.
            assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        }
        assertTrue(MemoryCleanerActivity.getLastScanTime(app) > 0);
    }
}
