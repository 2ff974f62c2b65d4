/*
 * Shows installed apps in two ViewPager2 tabs, user apps and system apps, and lets the user select
 * some and request their uninstall. A background thread fills the shared synchronized apps list
 * once. It then asks every attached InstalledAppsFragment to rebuild its filtered view; each
 * fragment registers itself in fragments when its view is created. Selection flags live on the
 * SelectableApp objects, so refreshSelectionUi and countSelected read them straight from apps.
 * Removals are applied only when the package-removed broadcast arrives, which drops the app from
 * apps and refreshes the tabs again.
 */
package com.brasalio.forandroidsss.appmanager;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import c.d.b.c.f0.k;
import app.ads.ToolbarActivity;
import app.ui.apps.AppInfo;
import app.ui.apps.AppUtils;
import app.ui.apps.SelectableApp;

import com.antihak.protection.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class AppManagerActivity extends ToolbarActivity {

    public RelativeLayout loadingContainer;
    public ImageView loadingImage;
    public ViewPager2 pager;
    public Button deleteButton;
    public TextView toolbarText;

    /**
     * Shared by the loader thread, the delete thread, the receiver and both fragments; onCreate
     * wraps it as a synchronized list, and code that iterates it locks on the list itself.
     */
    public List<SelectableApp> apps;

    public PackageRemovedReceiver receiver = new PackageRemovedReceiver();

    /**
     * Keyed by each fragment's isSystem flag, so it holds at most two entries, and a recreated
     * page replaces the older fragment for the same tab.
     */
    public HashMap<Boolean, InstalledAppsFragment> fragments = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);

        loadingContainer = findViewById(R.id.loading_container);
        loadingImage = findViewById(R.id.img_loading);
        pager = findViewById(R.id.apps_pager);
        deleteButton = findViewById(R.id.btn_delete_apps);
        toolbarText = findViewById(R.id.toolbar_text);
        setupToolbar();

        AppsPagerAdapter pagerAdapter = new AppsPagerAdapter(this);
        TabLayout tabLayout = findViewById(R.id.apps_tabs);
        tabLayout.setTabRippleColor(null);
        pager.setAdapter(pagerAdapter);
        // Labels only positions 0 and 1, matching the two pages the adapter reports.
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(R.string.appmanager_tab_installed);
                    break;

                case 1:
                    tab.setText(R.string.appmanager_tab_system);
                    break;
            }
        }).attach();

        apps = Collections.synchronizedList(new ArrayList<>());

        loadingContainer.setVisibility(View.VISIBLE);
        pager.setVisibility(View.INVISIBLE);
        // The returned animation is kept so the UI-thread callback below can cancel it once
        // loading ends.
        Animation animation = k.rotate(loadingImage, 360, 1000, true);

        new Thread(() -> {
            // Set before the slow load; the checks after it decide whether the results are still
            // published.
            running = true;

            // Load the installed apps
            for (AppInfo info : AppUtils.getInstalledApps(AppManagerActivity.this, 3, true)) {
                // Icons are loaded on this worker thread together with the app info, before the
                // list is shown.
                apps.add(new SelectableApp(info, info.loadIcon(AppManagerActivity.this)));
            }

            // Stop if the activity is no longer running
            if (!running) {
                return;
            }

            // Fragments created before loading finished kept an empty list, because refreshList
            // returns early on an empty list. They are filled here; only fragments passing isAdded() are
            // refreshed.
            runOnUiThread(() -> {
                for (InstalledAppsFragment fragment : fragments.values()) {
                    if (fragment.isAdded()) {
                        fragment.refreshList();
                    }
                }

                // Cancels and clears the loading animation, then swaps the loading container for
                // the pager.
                animation.cancel();
                animation.reset();
                loadingImage.clearAnimation();

                loadingContainer.setVisibility(View.GONE);
                pager.setVisibility(View.VISIBLE);
            });
        }).start();

        // Uninstall requests run off the UI thread, one per selected app. The list is trimmed only
        // later, when the removal broadcast arrives, so the thread walks a copy.
        deleteButton.setOnClickListener(v -> {
            new Thread(() -> {
                for (SelectableApp item : new ArrayList<>(apps)) {
                    if (item.selected) {
                        AppUtils.uninstallApp(this, item.app.packageName);
                    }
                }
            }).start();
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package-removed broadcasts carry a package: URI, and a filter without a data scheme does
        // not match intents that carry data, so the receiver needs this line to fire.
        filter.addDataScheme("package");
        // Registered only while the activity is started; onStop unregisters it, so the two calls
        // stay paired.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }

    public class PackageRemovedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Uri data = intent.getData();

            if (action != null && data != null) {
                if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    // For a URI like package:com.example.app this yields com.example.app, the key
                    // compared against each app's packageName.
                    String packageName = data.getEncodedSchemeSpecificPart();
                    // Iterating a synchronized list needs a manual lock on the list; refreshList
                    // locks the same monitor again, which is allowed because Java locks are
                    // reentrant.
                    synchronized (apps) {
                        Iterator<SelectableApp> iterator = apps.iterator();
                        while (iterator.hasNext()) {
                            SelectableApp app = iterator.next();
                            // Removes every entry with a matching package name, not just the
                            // first.
                            if (app.app.packageName.equals(packageName)) {
                                iterator.remove();
                            }
                        }
                        // Refresh list
                        for (InstalledAppsFragment fragment : fragments.values()) {
                            if (fragment.isAdded()) {
                                fragment.refreshList();
                            }
                        }
                    }
                }
            }
        }
    }

    public void refreshSelectionUi() {
        // Switches the toolbar, status bar and delete button between the selected and idle look;
        // the fragments call this after each selection change.
        if (countSelected() > 0) {
            // Toolbar colors
            setToolbarColor("#03cf6e");
            setNavigationIconColor("#ffffff");
            getWindow().setStatusBarColor(Color.parseColor("#00b860"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            // Change text
            toolbarText.setText(getString(R.string.appmanager_toolbar_selected, countSelected()));
            toolbarText.setTextColor(Color.WHITE);

            // Enable delete button
            deleteButton.setEnabled(true);
            // Sums sizeMb over selected apps only, e.g. two selected apps of 12.5 and 3.0 MB give
            // 15.5 for the button text; unselected ones add 0.0.
            deleteButton.setText(getString(R.string.appmanager_btn_delete_size,
                    apps.stream().mapToDouble(value -> (value.selected ? value.app.sizeMb : 0.0)).sum()));
        }
        else {
            // Toolbar colors
            setToolbarColor("#3b414b");
            setNavigationIconColor("#ffffff");
            getWindow().setStatusBarColor(Color.parseColor("#1e242e"));

            // Change text
            toolbarText.setText(R.string.appmanager_toolbar);
            toolbarText.setTextColor(Color.WHITE);

            // Disable delete button
            deleteButton.setEnabled(false);
            deleteButton.setText(R.string.appmanager_btn_delete);
        }
    }

    /**
     * Counts selected flags across both tabs, since apps holds user and system apps alike.
     */
    public final int countSelected() {
        return (int) apps.stream().filter(value -> value.selected).count();
    }

    public static class AppsPagerAdapter extends FragmentStateAdapter {

        public AppsPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page gets a new InstalledAppsFragment, told by the isSystem argument which apps
            // to show.
            Fragment fragment = new InstalledAppsFragment();
            Bundle args = new Bundle();

            // Any position other than 0 yields the system tab; getItemCount() reports two pages.
            switch (position) {
                case 0: {
                    args.putBoolean("isSystem", false);
                    break;
                }

                case 1:
                default: {
                    args.putBoolean("isSystem", true);
                    break;
                }
            }

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

}
