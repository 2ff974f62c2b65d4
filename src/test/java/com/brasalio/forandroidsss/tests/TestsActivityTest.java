/*
 * Sends a sticky battery broadcast, then checks the four reading texts of TestsActivity: device
 * model, battery, memory and storage.
 */
package com.brasalio.forandroidsss.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.TextView;

import com.antihak.protection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestsActivityTest {

    @Test
    public void listsTheDeviceReadings() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent as sticky before the activity is built, so battery state is already available when
        // the activity starts.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        TestsActivity activity = Robolectric.setupActivity(TestsActivity.class);

        assertTrue(text(activity, R.id.txt_tests_device).contains(Build.MODEL));
        // Level 40 of scale 100 gives 40%, and a temperature of 315 in tenths of a degree gives
        // 31.5°C.
        assertEquals("40%, 31.5°C", text(activity, R.id.txt_tests_battery));
        // Expects two sizes such as 1.5 GB of 4.0 GB used, with an optional k, M or G unit prefix.
        assertTrue(text(activity, R.id.txt_tests_memory).matches("[0-9.,]+ [kMG]?B of [0-9.,]+ [kMG]?B used"));
        assertTrue(text(activity, R.id.txt_tests_storage).endsWith(" used"));
    }

    private static String text(TestsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
