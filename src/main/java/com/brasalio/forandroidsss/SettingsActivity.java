/*
 * Lets the user switch the temperature unit between Celsius and Fahrenheit and opens a URL from
 * three buttons. The unit lives as an int "units" in the "settings" preferences file. The static
 * helpers read that int so other screens can format temperatures in the chosen unit.
 */
package com.brasalio.forandroidsss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import c.d.b.c.f0.k;
import app.ads.ToolbarActivity;

import com.antihak.protection.R;

import java.util.Locale;

public class SettingsActivity extends ToolbarActivity {

    /**
     * Takes a value in Celsius and converts it only when units is 1. For example, 20.0 becomes
     * 20×1.8+32 = 68.0, shown as "68.0°F". Otherwise it prints "20.0°C". The default locale
     * decides the decimal separator.
     */
    public static String formatTemperature(Context context, double temp) {
        SharedPreferences sp = context.getSharedPreferences("settings", MODE_PRIVATE);
        int units = sp.getInt("units", 0);
        if (units == 1) {
            return String.format(Locale.getDefault(), "%1$.1f%2$s", (temp * 1.8) + 32.0, getTemperatureUnit(context));
        }
        return String.format(Locale.getDefault(), "%1$.1f%2$s", temp, getTemperatureUnit(context));
    }

    /**
     * A missing key reads as 0. Any value other than 1 yields Celsius.
     */
    public static String getTemperatureUnit(Context context) {
        SharedPreferences sp = context.getSharedPreferences("settings", MODE_PRIVATE);
        int units = sp.getInt("units", 0);
        if (units == 1) {
            return "°F";
        }
        return "°C";
    }

    public TextView txtUnits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setupToolbar();

        // Shared by the terms, policy and website buttons, so all three open the same
        // R.string.url_policy address. resolveActivity skips the launch when nothing can handle
        // the URL, which avoids ActivityNotFoundException.
        View.OnClickListener urlOnClickListener = v -> {
            Uri source = Uri.parse(getString(R.string.url_policy));
            Intent intent = new Intent(Intent.ACTION_VIEW, source);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        };

        txtUnits = findViewById(R.id.txt_units);
        txtUnits.setText(getTemperatureUnit(this));

        findViewById(R.id.btn_tos).setOnClickListener(urlOnClickListener);
        findViewById(R.id.btn_policy).setOnClickListener(urlOnClickListener);
        findViewById(R.id.btn_contact_us).setOnClickListener(v -> k.showRateDialog(this, false, true));
        findViewById(R.id.btn_our_web).setOnClickListener(urlOnClickListener);
        // Flips 1 to 0, and any other value, including the missing default, to 1. The label is
        // refreshed only after commit, so it reads the value just written.
        findViewById(R.id.btn_switch_units).setOnClickListener(v -> {
            SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            int units = sp.getInt("units", 0);
            if (units == 1) {
                editor.putInt("units", 0);
            } else {
                editor.putInt("units", 1);
            }
            editor.commit();
            txtUnits.setText(getTemperatureUnit(getApplicationContext()));
        });
    }
}
