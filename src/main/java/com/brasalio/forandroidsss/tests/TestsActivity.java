/*
 * Reads battery, memory and storage figures once in onCreate and writes them, with the device
 * label from InformationActivity, into four text rows. The values are not refreshed while the
 * screen stays open. Temperature wording is left to SettingsActivity.formatTemperature, and sizes
 * use Formatter.formatShortFileSize.
 */
package com.brasalio.forandroidsss.tests;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ads.ToolbarActivity;
import app.ui.BatteryInfo;
import app.ui.MemoryInfo;
import app.ui.StorageUtils;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.InformationActivity;
import com.brasalio.forandroidsss.SettingsActivity;

/** Lists the device's readings, one row each: device name, battery, memory, storage. */
public class TestsActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests);
        setupToolbar();

        BatteryInfo battery = k.readBattery(this);
        MemoryInfo ram = k.readMemory(this);
        StorageUtils.StorageSpace storage = StorageUtils.getStorageSpace(this);

        ((TextView) findViewById(R.id.txt_tests_device)).setText(InformationActivity.getDeviceName());
        ((TextView) findViewById(R.id.txt_tests_battery)).setText(battery.percent + "%, " + SettingsActivity.formatTemperature(this, battery.temperature));
        ((TextView) findViewById(R.id.txt_tests_memory)).setText(getString(R.string.tests_used_of,
                Formatter.formatShortFileSize(this, ram.used), Formatter.formatShortFileSize(this, ram.total)));
        ((TextView) findViewById(R.id.txt_tests_storage)).setText(getString(R.string.tests_used_of,
                Formatter.formatShortFileSize(this, storage.used), Formatter.formatShortFileSize(this, storage.total)));
    }
}
