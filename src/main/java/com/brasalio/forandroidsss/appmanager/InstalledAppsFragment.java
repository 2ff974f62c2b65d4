/*
 * Shows one tab of the app manager: the apps from the activity's shared list whose systemApp flag
 * matches this fragment's isSystem argument. onCreateView registers the fragment with the
 * activity, builds the adapter and tries a first fill. The activity calls refreshList again after
 * loading and after each package removal. Checkbox clicks write the selected flag on the shared
 * SelectableApp objects and then ask the activity to redraw its selection UI.
 */
package com.brasalio.forandroidsss.appmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.apps.AppListAdapter;
import app.ui.apps.SelectableApp;

import com.antihak.protection.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstalledAppsFragment extends Fragment {

    public AppManagerActivity activity;
    public AppListAdapter adapter;

    public boolean isSystem;
    public TextView totalSizeText;
    public TextView appCountText;

    @Keep
    public InstalledAppsFragment() {

    }

    /**
     * Fills the adapter with the apps of this tab,
     * either the system apps or the user-installed ones.
     */
    public void refreshList() {
        List<SelectableApp> allApps = activity.apps;
        if (allApps.isEmpty()) {
            return;
        }

        // Choose the right apps
        ArrayList<SelectableApp> apps = new ArrayList<>();
        // The shared list is synchronized, so iteration takes its lock to avoid clashing with the
        // loader thread or the removal receiver.
        synchronized (allApps) {
            for (SelectableApp item : allApps) {
                if (isSystem == item.app.systemApp) {
                    apps.add(item);
                }
            }
        }
        // A fresh list is assigned each time, so the adapter never holds the activity's list
        // itself.
        adapter.items = apps;
        adapter.notifyDataSetChanged();

        // Update text info
        appCountText.setText(activity.getString(R.string.appmanager_txt_app_count, adapter.getItemCount()));
        // Formats the adapter's total to one decimal in the device locale, e.g. 15.46 shows as
        // 15.5.
        totalSizeText.setText(String.format(Locale.getDefault(), "%.1f", adapter.getTotalSize()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);
        Bundle args = getArguments();

        // Which fragment is this?
        isSystem = args.getBoolean("isSystem", false);
        activity = (AppManagerActivity) getActivity();
        if (activity == null) {
            return view;
        }
        // Lets the activity find this fragment by tab for later refreshes.
        activity.fragments.put(isSystem, this);

        // Init the views
        totalSizeText = view.findViewById(R.id.txt_total_size);
        appCountText = view.findViewById(R.id.txt_num_apps);
        CheckBox checkAll = view.findViewById(R.id.chk_check_all);
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            adapter.setAllSelected(isChecked);
            activity.refreshSelectionUi();
        });

        // Setup the list
        RecyclerView installedAppsList = view.findViewById(R.id.installed_apps_list);
        installedAppsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppListAdapter(getContext());
        adapter.clickListener = (itemView, position) -> {
            CheckBox chkApp = itemView.findViewById(R.id.chk_app);
            chkApp.setChecked(!chkApp.isChecked());

            // position indexes the filtered list in adapter.items, and the flag lands on the
            // object shared with activity.apps, which countSelected reads.
            adapter.items.get(position).selected = chkApp.isChecked();
            activity.refreshSelectionUi();
        };
        installedAppsList.setAdapter(adapter);

        // Fill the list
        refreshList();

        return view;
    }
}
