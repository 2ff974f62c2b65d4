/*
 * Lists the threats found by the scanner and lets the user tick entries; on delete it requests
 * uninstall of each ticked app before closing.
 */
package com.brasalio.forandroidsss.appscanner;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialActivity;
import app.ui.apps.AppUtils;
import app.ui.threats.ThreatAdapter;
import app.ui.threats.ThreatItem;

import com.antihak.protection.R;

import java.util.ArrayList;

public class AppThreatActivity extends InterstitialActivity {

    public ThreatAdapter threatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_threat);

        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> finish());

        // The list arrives as the serializable threats extra set by AppScannerActivity.
        ArrayList<ThreatItem> threats = (ArrayList<ThreatItem>) getIntent().getSerializableExtra("threats");

        RecyclerView threatApps = findViewById(R.id.threat_apps_list);
        threatApps.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        threatAdapter = new ThreatAdapter(this, threats);
        // Each tap flips the row's checkbox and copies its state to the checked flag of the item
        // at that position.
        threatAdapter.listener = ((itemView, position) -> {
            CheckBox checkApp = itemView.findViewById(R.id.chk_app);
            checkApp.setChecked(!checkApp.isChecked());

            threatAdapter.items.get(position).checked = checkApp.isChecked();
        });

        threatApps.setAdapter(threatAdapter);

        View btnDelete = findViewById(R.id.btn_delete_threats);
        btnDelete.setOnClickListener(v -> {
            // Uninstall requests run on the UI thread, one per checked item, then the screen
            // closes without waiting for the results.
            for (ThreatItem item : threats) {
                if (item.checked) {
                    AppUtils.uninstallApp(this, item.app.packageName);
                }
            }
            finish();
        });
    }
}
