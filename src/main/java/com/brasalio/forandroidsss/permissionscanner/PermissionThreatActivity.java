/*
 * Shows the permission threats passed under "threats" and lets the user check entries. The delete
 * button is enabled while any entry is checked. Deleting requests an uninstall for each checked
 * app on a background thread, then closes the screen.
 */
package com.brasalio.forandroidsss.permissionscanner;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ui.apps.AppUtils;
import app.ads.InterstitialActivity;
import core.features.app.permissions.PermissionThreat;
import app.permission.threat.PermissionThreatAdapter;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionThreatActivity extends InterstitialActivity {
    public PermissionThreatAdapter adapter;
    public List<PermissionThreat> threats;

    public Button btnDeleteThreats;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_threat);

        btnDeleteThreats = findViewById(R.id.btn_delete_threats);

        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> finish());

        // Reads the ArrayList that PermissionScannerActivity put under the same key. The cast to
        // the list type is unchecked.
        threats = (ArrayList<PermissionThreat>) getIntent().getSerializableExtra("threats");

        RecyclerView rv = findViewById(R.id.threat_apps_list);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        rv.setLayoutManager(new LinearLayoutManager(PermissionThreatActivity.this, RecyclerView.VERTICAL, false));
        adapter = new PermissionThreatAdapter(PermissionThreatActivity.this, threats);
        // Stores the checkbox state on the item, then scans threats and stops at the first checked
        // entry to decide whether the button is enabled.
        adapter.onItemCheckedListener = (v, pos) -> {
            CheckBox cb = (CheckBox) v;
            adapter.items.get(pos).checked = cb.isChecked();

            boolean anyChecked = false;
            for (PermissionThreat threat : threats) if (threat.checked) {
                anyChecked = true;
                break;
            }

            btnDeleteThreats.setEnabled(anyChecked);
        };

        rv.setAdapter(adapter);

        // Each checked threat's package gets an uninstall request, and then the screen finishes
        // without waiting for the removals.
        findViewById(R.id.btn_delete_threats).setOnClickListener(v -> {
            new Thread(() -> {
                for (PermissionThreat threat : threats) {
                    if (threat.checked) {
                        AppUtils.uninstallApp(PermissionThreatActivity.this, threat.app.packageName);
                    }
                }

                finish();
            }).start();
        });
    }
}
