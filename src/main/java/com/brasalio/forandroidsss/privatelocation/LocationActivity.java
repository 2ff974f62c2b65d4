/*
 * Checks the typed latitude and longitude, stores them with GeoLocationHelper.saveLocation
 * (longitude first, then latitude) and starts LocationService. A parse failure and an out-of-range
 * value end in the same range toast, because a failed parse is turned into NaN. The stop button
 * stops the same service directly.
 */
package com.brasalio.forandroidsss.privatelocation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.ads.ToolbarActivity;
import app.location.mock.GeoLocationHelper;

import com.antihak.protection.R;

/**
 * Takes the latitude and longitude to show, stores them and starts LocationService, which pushes
 * them to the mock providers until stopped here or from its notification.
 */
public class LocationActivity extends ToolbarActivity {

    public EditText latitudeInput;
    public EditText longitudeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setupToolbar();

        latitudeInput = findViewById(R.id.edit_latitude);
        longitudeInput = findViewById(R.id.edit_longitude);

        findViewById(R.id.btn_start).setOnClickListener(v -> {
            // Both fields are trimmed, so whitespace alone counts as empty.
            String latText = latitudeInput.getText().toString().trim();
            String lngText = longitudeInput.getText().toString().trim();
            if (latText.isEmpty() || lngText.isEmpty()) {
                Toast.makeText(this, R.string.geolocation_error_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(latText);
                lng = Double.parseDouble(lngText);
            } catch (NumberFormatException e) {
                // NaN fails every comparison, so a parse error falls into the range check below
                // instead of needing its own message.
                lat = Double.NaN;
                lng = Double.NaN;
            }
            // The negated test rejects NaN as well as out-of-range values; the bounds are
            // inclusive, so 90 and -180 pass while 90.5 fails.
            if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) {
                Toast.makeText(this, R.string.geolocation_error_range, Toast.LENGTH_SHORT).show();
                return;
            }

            // A running service reads the new location on its next pass.
            GeoLocationHelper.saveLocation(this, lng, lat);
            Intent intent = new Intent(this, LocationService.class);
            // From Android 8 a service started in this way must call startForeground soon after it
            // starts; earlier versions use a plain start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        });

        // Stopping a service that is not running has no effect.
        findViewById(R.id.btn_stop).setOnClickListener(v -> stopService(new Intent(this, LocationService.class)));
    }
}
