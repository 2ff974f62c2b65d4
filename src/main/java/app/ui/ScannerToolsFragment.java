/*
 * Builds the scanner tools screen by inflating its layout and giving six cards click listeners
 * that each start one tool screen; the phone booster card opens the memory cleaner screen with a
 * "booster" type extra.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.applocker.LockAppsActivity;
import com.brasalio.forandroidsss.appmanager.AppManagerActivity;
import com.brasalio.forandroidsss.appscanner.AppScannerActivity;
import com.brasalio.forandroidsss.callblocker.CallBlockerActivity;
import com.brasalio.forandroidsss.filescanner.FileScannerActivity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;

/**
 * With no constructor declared, the implicit public no-argument one lets the framework recreate
 * the fragment.
 */
public class ScannerToolsFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    View view = layoutInflater.inflate(R.layout.fragment_inner_1, container, false);

    // These hold only while the layout declares these ids as CardViews. Any other view type
    // throws ClassCastException.
    final CardView scanApps = view.findViewById(R.id.btn_scan_apps);
    CardView scanFiles = view.findViewById(R.id.btn_scan_files);
    CardView appsManager = view.findViewById(R.id.btn_apps_manager);
    CardView appsLocker = view.findViewById(R.id.btn_apps_locker);
    CardView phonesLocker = view.findViewById(R.id.btn_phones_locker);
    CardView phoneBooster = view.findViewById(R.id.btn_phone_booster);

    // Each listener calls getActivity() when tapped, so the intent is built from whichever
    // activity hosts the fragment at that moment.
    scanApps
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), AppScannerActivity.class)));
    scanFiles
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), FileScannerActivity.class)));
    appsManager
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), AppManagerActivity.class)));
    appsLocker
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), LockAppsActivity.class)));
    phoneBooster
      .setOnClickListener(v -> {
        Intent intent = new Intent(getActivity(), MemoryCleanerActivity.class);
        // The type extra is what separates this launch from the "ram" and "cooler" launches of the
        // same screen in the cleaner tools.
        intent.putExtra("type", "booster");
        startActivity(intent);
      });
    phonesLocker
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), CallBlockerActivity.class)));

    return view;
  }
}
