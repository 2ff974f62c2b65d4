/*
 * Lists launcher apps so the user can pick which ones to lock, and turns the locker service on or
 * off. Picks are saved as keys in the APPLOCK_APPS preferences, which LockerService reads on every
 * foreground change. On creation the screen asks for overlay and usage access if either is
 * missing, opens LockActivity if no pattern exists, and then loads the app list on a worker
 * thread. The start button's label and colour track whether k.isLockerRunning reports true, both
 * at startup and after each press.
 */
package com.brasalio.forandroidsss.applocker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PermissionDialog;
import app.ads.ToolbarActivity;
import app.ui.apps.AppInfo;
import app.ui.apps.AppListAdapter;
import app.ui.apps.AppUtils;
import app.ui.apps.SelectableApp;

import c.d.b.c.f0.k;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LockAppsActivity extends ToolbarActivity {
    /**
     * Filled only by the loading thread, then handed to the adapter on the UI thread; the click
     * and check-all listeners read it for the selection count and emptiness.
     */
    public List<SelectableApp> apps = new ArrayList<>();

    public Button startButton;
    public CheckBox checkAll;
    public Button drawPatternButton;
    public TextView appCountText;
    public ImageView imgLoading;

    public AppListAdapter appsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_apps);
        setupToolbar();

        imgLoading = findViewById(R.id.img_loading);
        startButton = findViewById(R.id.btn_start_locker);
        drawPatternButton = findViewById(R.id.btn_draw_pattern);
        appCountText = findViewById(R.id.txt_num_apps);

        checkAll = findViewById(R.id.chk_check_all);

        final RecyclerView appListView = findViewById(R.id.installed_apps_list);
        appListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        appsAdapter = new AppListAdapter(this);
        // The lock list hides app sizes; only icon, name and checkbox matter here.
        appsAdapter.showSize = false;
        // Tapping anywhere on a row flips its checkbox and mirrors the new state into the adapter
        // item at that position.
        appsAdapter.clickListener = (view, position) -> {
            // To keep sync with checkbox
            final CheckBox checkbox = view.findViewById(R.id.chk_app);
            checkbox.setChecked(!checkbox.isChecked());

            // Also need to keep the data array in sync
            appsAdapter.items.get(position).selected = checkbox.isChecked();

            // Counts selected apps across the whole list, so the button stays enabled while at
            // least one app is picked; for example, unticking the last of two picks gives 0 and
            // disables it.
            int selectedCount = 0;
            for (SelectableApp app : apps) {
                if (app.selected) {
                    selectedCount++;
                }
            }
            startButton.setEnabled(selectedCount != 0);
        };
        appListView.setAdapter(appsAdapter);

        drawPatternButton.setOnClickListener(v ->
                startActivity(new Intent(LockAppsActivity.this, LockActivity.class)));
        startButton.setOnClickListener(v -> {
            // When the locker runs, this stops the service. Otherwise it saves the selection and
            // starts the service. Both paths set the matching label and colour.
            if (k.isLockerRunning(LockAppsActivity.this)) {
                stopService(new Intent(LockAppsActivity.this, LockerService.class));
                startButton.setText(R.string.applocker_turn_on);
                startButton.setBackground(AppCompatResources.getDrawable(LockAppsActivity.this,
                        R.drawable.button_green));
            } else {
                // Save the list of apps locked
                final SharedPreferences prefs = getSharedPreferences("APPLOCK_APPS", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();
                // Apps that are no longer selected must not stay locked
                editor.clear();
                for (SelectableApp selectableApp : apps) {
                    if (selectableApp.selected) {
                        // The value 0 is a time in milliseconds; LockerService locks an app when
                        // the current time minus this value exceeds 5000, which always holds for
                        // 0.
                        editor.putLong(selectableApp.app.packageName, 0);
                    }
                }
                // commit writes synchronously, so the new set is stored before the service below
                // starts reading it.
                editor.commit();

                final Intent serviceIntent = new Intent(LockAppsActivity.this, LockerService.class);
                // From Android O a background-capable service must be started as a foreground
                // service; LockerService calls startForeground in its onCreate to meet that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }

                startButton.setText(R.string.applocker_turn_off);
                startButton.setBackground(AppCompatResources.getDrawable(LockAppsActivity.this,
                        R.drawable.button_red));
            }
        });

        // Reflect change in how things are displayed
        if (k.isLockerRunning(this)) {
            // Enabled here so the user can turn the locker off even before any app is ticked; in
            // the other branch the enabled state is left as the layout sets it.
            startButton.setEnabled(true);
            startButton.setText(R.string.applocker_turn_off);
            startButton.setBackground(AppCompatResources.getDrawable(LockAppsActivity.this,
                    R.drawable.button_red));
        } else {
            startButton.setText(R.string.applocker_turn_on);
            startButton.setBackground(AppCompatResources.getDrawable(LockAppsActivity.this,
                    R.drawable.button_green));
        }

        // Unticking "all" always disables start, and ticking it enables start only once the list
        // has loaded at least one app.
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            appsAdapter.setAllSelected(isChecked);
            startButton.setEnabled(isChecked && !apps.isEmpty());
        });

        // Checked once at creation; the dialog's OK handler checks again, because the user may
        // have granted a permission in the meantime.
        final boolean hasOverlay = Settings.canDrawOverlays(this);
        final boolean hasStats = k.hasUsageAccess(this);

        // The dialog appears if either the overlay permission or usage access is missing, and it
        // lists only the missing ones.
        if (!hasOverlay || !hasStats) {
            final PermissionDialog permDialog = new PermissionDialog(this, R.layout.dialog_request_permission, true);
            if (!hasOverlay) {
                permDialog.permissions.add(getString(R.string.dialog_permission_overlay));
            }
            if (!hasStats) {
                permDialog.permissions.add(getString(R.string.dialog_permission_usage_stats));
            }

            // Each missing permission opens its own settings screen; when both are missing, both
            // activities are started, one after the other.
            permDialog.findViewById(R.id.dialog_button_ok).setOnClickListener(v -> {
                // Tries the app-specific settings page first and falls back to the general overlay
                // list if no activity handles the package URI. If neither resolves, nothing starts
                // and the dialog just closes.
                if (!hasOverlay && !Settings.canDrawOverlays(this)) {
                    final PackageManager pm = getPackageManager();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    if (intent.resolveActivity(pm) == null) {
                        intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    }
                    if (intent.resolveActivity(pm) != null) {
                        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the
                        // back stack and recents, so returning lands here and onActivityResult
                        // runs with code 333.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivityForResult(intent, 333);
                    }
                }

                if (!hasStats && !k.hasUsageAccess(this)) {
                    final PackageManager pm = getPackageManager();
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                            Uri.parse("package:" + getPackageName()));
                    if (intent.resolveActivity(pm) == null) {
                        intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    }
                    if (intent.resolveActivity(pm) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // Request code 222 is handled in onActivityResult, which finishes this
                        // screen if usage access is still missing.
                        startActivityForResult(intent, 222);
                    }
                }
                permDialog.dismiss();
            });
            // Closing without granting leaves the locker unusable, so the whole screen is
            // finished.
            permDialog.findViewById(R.id.dialog_button_close).setOnClickListener(v -> {
                permDialog.dismiss();
                finish();
            });
            permDialog.show();
        }

        final SharedPreferences generalPrefs = getSharedPreferences("APPLOCK_GENERAL", Context.MODE_PRIVATE);
        // A missing pattern means nothing can unlock a locked app, so the pattern screen opens on
        // top first.
        if (generalPrefs.getString("pattern", null) == null) {
            startActivity(new Intent(this, LockActivity.class));
        }

        // The loading image spins until the worker thread finishes; it is cancelled and hidden in
        // the UI callback below.
        final Animation rotateAnim = k.rotate(imgLoading, 360, 1000, true);
        new Thread(() -> {
            // Collecting apps and loading icons runs off the main thread because it may take a
            // while for many packages.
            final ArrayList<AppInfo> allApps = AppUtils.getLauncherApps(this, 3, true);
            Collections.sort(allApps, AppInfo.NAME_ORDER);

            // Check active list
            final boolean lockerRunning = k.isLockerRunning(LockAppsActivity.this);
            final SharedPreferences lockedPrefs = getSharedPreferences("APPLOCK_APPS", Context.MODE_PRIVATE);
            final Map<String, ?> lockedApps = lockedPrefs.getAll();

            for (final AppInfo appInfo : allApps) {
                final SelectableApp app = new SelectableApp(appInfo, appInfo.loadIcon(this));

                // Select if locked before (verify running or not)
                if (lockerRunning && lockedApps != null) {
                    // Only presence of the key matters here; the stored value is not read.
                    if (lockedApps.containsKey(appInfo.packageName)) {
                        app.selected = true;
                    }
                }

                apps.add(app);
            }
            // Views and the adapter are updated on the UI thread; apps is not modified after this
            // point, so the adapter sees the finished list.
            runOnUiThread(() -> {
                appsAdapter.setItems(apps);

                rotateAnim.cancel();
                rotateAnim.reset();
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);

                // The count comes from the adapter, so it matches the rows actually shown.
                appCountText.setText(getString(R.string.hiddenapps_total,
                        appsAdapter.getItemCount()));
            });
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the overlay settings screen: without the permission the lock screen cannot
        // be shown, so this screen closes.
        if (requestCode == 333) {
            if (!Settings.canDrawOverlays(this)) {
                finish();
            }
        } else if (requestCode == 222) {
            // Return from the usage access screen, requested with code 222 in the dialog.
            if (!k.hasUsageAccess(this)) {
                finish();
            }
        }
    }
}
