/*
 * Lists installed apps whose package does not appear among the launcher apps, and lets the user
 * pick some of them and request their uninstall. A worker thread fills the shared apps list, hands
 * it to the adapter, and then switches from the loading panel to the list on the main thread. Row
 * clicks and the check-all box change each item's selected flag and then call updateSelection,
 * which recolours the toolbar and prices the delete button. While the activity is started, a
 * package-removed receiver drops uninstalled entries and refreshes the same views.
 */
package com.brasalio.forandroidsss.hiddenapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.c.f0.k;
import app.ui.apps.AppInfo;
import app.ui.apps.AppUtils;
import app.ui.apps.AppListAdapter;
import app.ui.apps.SelectableApp;
import app.ads.ToolbarActivity;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class HiddenAppsActivity extends ToolbarActivity {
    public RelativeLayout loadingContainer;
    public ImageView imgLoading;
    public Button btnDeleteApps;
    public TextView toolbarText, txtTotalSize, txtNumApps;
    public RelativeLayout listContainer;

    public AppListAdapter adapter;
    /**
     * Created once with the activity. It is registered in onStart and unregistered in onStop, so
     * removals are only seen while the screen is started.
     */
    public PackageRemovedReceiver packageReceiver = new PackageRemovedReceiver();

    /**
     * One list shared by the loader thread, the adapter and the receiver, synchronized because the
     * loader adds to it while the receiver may remove. Each item's selected flag holds its
     * selection state.
     */
    public List<SelectableApp> apps = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_apps);

        loadingContainer = findViewById(R.id.loading_container);
        imgLoading = findViewById(R.id.img_loading);
        btnDeleteApps = findViewById(R.id.btn_delete_apps);
        toolbarText = findViewById(R.id.toolbar_text);
        txtTotalSize = findViewById(R.id.txt_total_size);
        txtNumApps = findViewById(R.id.txt_num_apps);
        listContainer = findViewById(R.id.list_hidden_apps);

        setupToolbar();

        RecyclerView rv = findViewById(R.id.hidden_apps_list);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AppListAdapter(this);
        // The row's checkbox is flipped by hand and its new state is copied into the item at that
        // position. updateSelection then recounts from the shared list.
        adapter.clickListener = (v, pos) -> {
            CheckBox checkBox = v.findViewById(R.id.chk_app);
            checkBox.setChecked(!checkBox.isChecked());
            adapter.items.get(pos).selected = checkBox.isChecked();

            updateSelection();
        };

        rv.setAdapter( adapter );

        CheckBox chkCheckAll = findViewById(R.id.chk_check_all);
        // Passes the check-all state to the adapter and refreshes the toolbar and button, the same
        // way a single row click does.
        chkCheckAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            adapter.setAllSelected(isChecked);

            updateSelection();
        });

        // The list stays hidden until the loader thread finishes and swaps the two panels.
        loadingContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);

        Animation rotateAnim = k.rotate( imgLoading, 360, 1000, true );

        new Thread(() -> {
            // The flag is set here and checked again after the slow lookups. If it has been
            // cleared meanwhile, the results never reach the adapter and the loading panel stays
            // up.
            running = true;

            // Both lookups take the same arguments, so the two lists can be compared by package
            // name.
            ArrayList<AppInfo> installedApps = AppUtils.getInstalledApps(HiddenAppsActivity.this, 3, true);
            ArrayList<AppInfo> launcherApps = AppUtils.getLauncherApps(HiddenAppsActivity.this, 3, true);

            // The filter compares by package name. For example, with installed packages
            // com.example.a and com.example.b and only com.example.a on the launcher, hiddenApps
            // ends up holding com.example.b alone.
            ArrayList<String> launcherPackages = new ArrayList<>();
            for (AppInfo app : launcherApps) launcherPackages.add(app.packageName);

            // Installed apps that are not among the launcher apps are treated as hidden
            ArrayList<AppInfo> hiddenApps = new ArrayList<>();
            for (AppInfo app : installedApps) {
                if (!launcherPackages.contains(app.packageName)) {
                    hiddenApps.add(app);
                }
            }

            // Icons are loaded here on the worker thread, so the adapter gets items whose icons
            // are ready. Each add goes through the synchronized wrapper.
            for (AppInfo app : hiddenApps) {
                apps.add(new SelectableApp(app, app.loadIcon(HiddenAppsActivity.this)));
            }

            if (!running) return;

            adapter.setItems(apps);

            // View changes must run on the main thread. The spinner from k.rotate is cancelled and
            // reset before the loading panel is hidden.
            runOnUiThread(() -> {
                rotateAnim.cancel();
                rotateAnim.reset();
                imgLoading.clearAnimation();

                loadingContainer.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);

                // Count and total size are read from the adapter after setItems. The size has one
                // decimal, so 12.345 shows as 12.3, with the default locale's decimal separator.
                txtNumApps.setText( getString( R.string.hiddenapps_total, adapter.getItemCount() ) );
                txtTotalSize.setText( String.format(Locale.getDefault(), "%.1f", adapter.getTotalSize()) );
            });
        }).start();

        // This only starts an uninstall request for each selected package. Entries leave the list
        // when the receiver later sees the package removed.
        btnDeleteApps.setOnClickListener(v -> {
            for (SelectableApp apk : apps) {
                if (apk.selected) {
                    AppUtils.uninstallApp(HiddenAppsActivity.this, apk.app.packageName);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // ACTION_PACKAGE_REMOVED broadcasts carry a package: URI. A filter with no data scheme
        // would not match them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, which pairs with the registration in onStart.
        unregisterReceiver(packageReceiver);
        super.onStop();
    }

    /**
     * With at least one selection, the toolbar turns green, shows the count, and the delete button
     * is enabled with the summed size. For example, two selected apps of 10.5 and 4.5 MB give
     * 15.0. With none selected, the default colours and title come back and the button is
     * disabled.
     */
    public void updateSelection() {
        if (getSelectedCount() > 0) {
            setToolbarColor("#03cf6e");
            setNavigationIconColor("#ffffff");
            getWindow().setStatusBarColor(Color.parseColor("#00b860"));
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears any system UI flags on the decor
            // view. The other branch leaves them as they are.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            toolbarText.setText( getString( R.string.appmanager_toolbar_selected, getSelectedCount() ) );
            toolbarText.setTextColor( Color.WHITE );

            btnDeleteApps.setEnabled(true);
            double selectedSize = 0;
            for (SelectableApp apk : apps) {
                if (apk.selected) {
                    selectedSize += apk.app.sizeMb;
                }
            }

            btnDeleteApps.setText( getString( R.string.appmanager_btn_delete_size, selectedSize ) );
        }
        else {
            setToolbarColor("#3b414b");
            setNavigationIconColor("#ffffff");
            getWindow().setStatusBarColor( 0xff1e242e );

            toolbarText.setText( R.string.hiddenapps_toolbar );
            toolbarText.setTextColor( Color.WHITE );

            btnDeleteApps.setEnabled(false);
            btnDeleteApps.setText( R.string.appmanager_btn_delete );
        }
    }

    /**
     * Scans the whole list on each call. The result is 0 for an empty list.
     */
    public final int getSelectedCount() {
        int n = 0;
        for (SelectableApp apk : apps) if (apk.selected) n++;
        return n;
    }

    /**
     * Keeps the shared list in step with uninstalls done outside this screen as well as those
     * started from the delete button.
     */
    public class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            if (action != null && uri != null && action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // For a URI like package:com.example.app, the scheme-specific part is
                // com.example.app.
                String packageName = uri.getEncodedSchemeSpecificPart();

                // Iterator.remove allows deleting while iterating without a
                // ConcurrentModificationException, and the list lock keeps the loader out. Every
                // entry with that package is removed.
                synchronized (apps) {
                    Iterator<SelectableApp> iter = apps.iterator();
                    while (iter.hasNext()) {
                        SelectableApp item = iter.next();
                        if (item.app.packageName.equals( packageName )) {
                            iter.remove();
                        }
                    }
                }

                // Refreshing after the removal lets a removed app that was selected drop out of
                // the count and the size sum.
                adapter.notifyDataSetChanged();
                updateSelection();
            }
        }
    }
}
