/*
 * Exercises MainActivity's tabs under Robolectric on a faked device set up before each test:
 * memory figures, a primary storage volume and a sticky battery broadcast. Each test selects a
 * tab, clicks buttons and reads the next started activity from the application shadow. That list
 * is cleared after setup, so only the click's own launch is seen. The last test pauses the main
 * screen, flips the unit switch in SettingsActivity and resumes, then expects the temperature in
 * Fahrenheit.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.SettingsActivity;
import com.brasalio.forandroidsss.applocker.LockAppsActivity;
import com.brasalio.forandroidsss.appmanager.AppManagerActivity;
import com.brasalio.forandroidsss.appscanner.AppScannerActivity;
import com.brasalio.forandroidsss.callblocker.CallBlockerActivity;
import com.brasalio.forandroidsss.filecleaner.FileCleaner1Activity;
import com.brasalio.forandroidsss.filescanner.FileScannerActivity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;
import com.brasalio.forandroidsss.permissionscanner.PermissionScannerActivity;
import com.brasalio.forandroidsss.tests.TestsActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** A device with a primary storage volume, 4 GB of RAM and a battery at 80 %, 25 °C, overheating. */
    @Before
    public void startMainScreen() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB in total and 1L << 30 is 1 GiB available, leaving 3 GiB in use.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", new File("/storage/emulated/0"), "Internal", android.os.Process.myUserHandle(), "mounted")
                .setIsPrimary(true).setFsUuid(null).build());
        // Battery readers get this sticky intent back when they register for
        // ACTION_BATTERY_CHANGED; level 80 of scale 100 gives 80 %, and the temperature extra is
        // in tenths of a degree, so 250 means 25.0 °C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 250)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        shadowOf(app).clearNextStartedActivities();
    }

    private void idle() {
        // Three seconds of fake time let delayed UI updates on the main looper run before
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void showTab(int position) {
        activity.tabLayout.getTabAt(position).select();
        idle();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void instrumentsCardsOpenTheirScreens() {
        // Tab 1 holds the instrument cards; each id is matched by position to the screen it should
        // open.
        showTab(1);
        int[] ids = {R.id.btn_scan_apps, R.id.btn_scan_files, R.id.btn_apps_manager, R.id.btn_apps_locker,
                R.id.btn_phones_locker, R.id.btn_tests, R.id.btn_files_cleaner, R.id.btn_permission_manager};
        Class<?>[] screens = {AppScannerActivity.class, FileScannerActivity.class, AppManagerActivity.class,
                LockAppsActivity.class, CallBlockerActivity.class, TestsActivity.class, FileCleaner1Activity.class,
                PermissionScannerActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(ids[i]).getComponent().getClassName());
        }
        // The three cleaner cards share MemoryCleanerActivity and differ only in the type extra:
        // booster, ram or cooler.
        Intent booster = click(R.id.btn_phone_booster);
        assertEquals(MemoryCleanerActivity.class.getName(), booster.getComponent().getClassName());
        assertEquals("booster", booster.getStringExtra("type"));
        assertEquals("ram", click(R.id.btn_ram_cleaner).getStringExtra("type"));
        assertEquals("cooler", click(R.id.btn_battery_saver).getStringExtra("type"));
    }

    @Test
    public void managerTabShowsTheDeviceValuesAndItsButtonsOpenTheirScreens() {
        showTab(2);
        // The expected values come from the faked battery: 80 of 100, and 250 tenths of a degree
        // shown in Celsius by default.
        assertEquals("80%", text(R.id.txt_battery_level));
        assertEquals("25.0°C", text(R.id.txt_battery_temp));
        assertEquals(activity.getString(R.string.batterymgr_health_overheat), text(R.id.txt_battery_health));
        assertEquals(80, activity.<android.widget.ProgressBar>findViewById(R.id.bar_battery).getProgress());
        for (int id : new int[]{R.id.txt_storage_total, R.id.txt_storage_free, R.id.txt_ram_total, R.id.txt_ram_used}) {
            // Sizes depend on the host, so only the format is checked: digits with separators, a
            // space, and B, kB, MB or GB.
            assertTrue(text(id).matches("[0-9.,]+ [kMG]?B"));
        }
        // The Wi-Fi reading is checked only for its dBm unit.
        assertTrue(text(R.id.txt_wifi_signals_rssi).endsWith("dBm"));

        assertEquals(FileCleaner1Activity.class.getName(), click(R.id.btn_manager_storage).getComponent().getClassName());
        assertEquals(MemoryCleanerActivity.class.getName(), click(R.id.btn_manager_ram).getComponent().getClassName());

        // The units switch of Settings turns the temperature shown into Fahrenheit.
        controller.pause();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.btn_switch_units).performClick();
        assertEquals("°F", settings.txtUnits.getText().toString());
        controller.resume();
        idle();
        // 25.0 °C becomes 25 * 9 / 5 + 32 = 77.0 °F.
        assertEquals("77.0°F", text(R.id.txt_battery_temp));
    }
}
