/*
 * Screen that switches the realtime scanner service on or off and picks a green or yellow widget
 * for its notification. The switch starts from whether the service is running now. Turning it on
 * locks both color boxes and starts the service, and turning it off unlocks them and stops it. The
 * two boxes mirror each other and save the choice as "color" in the "widget" preferences, which
 * RealtimeScannerService reads when it builds its widget. Banner ads load through BannerAdLoader.
 */
package com.brasalio.forandroidsss.realtimescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import app.ads.AdShower;
import app.ads.BannerAdLoader;
import app.ads.ToolbarActivity;

import com.antihak.protection.R;

public class RealtimeScannerActivity extends ToolbarActivity implements AdShower {
    public Switch toggleWidget;
    public CheckBox greenCheckBox;
    public CheckBox yellowCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_realtime_scanner);
        setupToolbar();

        showAd(this);

        toggleWidget = findViewById(R.id.toggle_widget);
        toggleWidget.setChecked(RealtimeScannerService.isServiceRunning(this));
        // The running state is queried again here, so the listener neither starts a second copy
        // nor stops a service that is not up.
        toggleWidget.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean serviceRunning = RealtimeScannerService.isServiceRunning(RealtimeScannerActivity.this);
            if (isChecked) {
                yellowCheckBox.setEnabled(false);
                greenCheckBox.setEnabled(false);

                if (!serviceRunning) {
                    startScannerService();
                }
            } else {
                yellowCheckBox.setEnabled(true);
                greenCheckBox.setEnabled(true);

                if (serviceRunning) {
                    stopService(new Intent(RealtimeScannerActivity.this, RealtimeScannerService.class));
                }
            }
        });

        // The switch listener uses these fields even though they are assigned after it is
        // attached. This works because nothing in onCreate toggles the switch once the listener is
        // set.
        greenCheckBox = findViewById(R.id.chk_widget_green);
        yellowCheckBox = findViewById(R.id.chk_widget_yellow);
        greenCheckBox.setChecked(readColorPreference(this));
        yellowCheckBox.setChecked(!readColorPreference(this));
        // Restart a running service so the widget picks up the new color
        greenCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Setting the other box fires its listener, which sets this box to the value it
            // already has. A CompoundButton does not call back when its state is unchanged, so the
            // chain stops after one hop.
            yellowCheckBox.setChecked(!isChecked);
            saveColorPreference();

            if (RealtimeScannerService.isServiceRunning(this)) {
                stopService(new Intent(RealtimeScannerActivity.this, RealtimeScannerService.class));
                startScannerService();
            }
        });
        yellowCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            greenCheckBox.setChecked(!isChecked);
            saveColorPreference();

            if (RealtimeScannerService.isServiceRunning(this)) {
                stopService(new Intent(RealtimeScannerActivity.this, RealtimeScannerService.class));
                startScannerService();
            }
        });
    }

    public final void saveColorPreference() {
        SharedPreferences pref = getSharedPreferences("widget", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // True means green. readColorPreference defaults to true, so with no saved value green is
        // checked.
        editor.putBoolean("color", greenCheckBox.isChecked());
        // commit writes synchronously, so the value is stored before a restarted service reads it.
        editor.commit();
    }

    public final void startScannerService() {
        Intent intent = new Intent(this, RealtimeScannerService.class);
        // From O onward, startForegroundService is used. The service must then call
        // startForeground, which RealtimeScannerService does in onHandleIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public static boolean readColorPreference(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("widget", MODE_PRIVATE);
        return prefs.getBoolean("color", true);
    }


    @Override
    public void showAd(Activity activity) {
        BannerAdLoader.loadBanner(this, activity);
    }

    @Override
    public void showAdIn(Activity activity, View frame) {
        BannerAdLoader.loadBannerInView(this, activity, frame);
    }
}
