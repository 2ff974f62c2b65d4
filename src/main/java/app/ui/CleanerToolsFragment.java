/*
 * Builds the cleaner tools screen by inflating its layout and giving five cards click listeners
 * that each start one tool screen; two cards open the memory cleaner screen and differ only in the
 * "type" extra they pass.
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
import com.brasalio.forandroidsss.filecleaner.FileCleaner1Activity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;
import com.brasalio.forandroidsss.permissionscanner.PermissionScannerActivity;
import com.brasalio.forandroidsss.tests.TestsActivity;

public class CleanerToolsFragment extends Fragment
{
  /**
   * The framework recreates fragments through a public no-argument constructor, for example after
   * a configuration change.
   */
  public CleanerToolsFragment() { }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = layoutInflater.inflate(R.layout.fragment_inner_2, container, false);

    // These hold only while the layout declares these ids as CardViews.
    final CardView tests = view.findViewById(R.id.btn_tests);
    CardView filesCleaner = view.findViewById(R.id.btn_files_cleaner);
    CardView ramCleaner = view.findViewById(R.id.btn_ram_cleaner);
    CardView permissionManager = view.findViewById(R.id.btn_permission_manager);
    CardView batterySaver = view.findViewById(R.id.btn_battery_saver);

    tests
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), TestsActivity.class)));
    filesCleaner
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), FileCleaner1Activity.class)));

    ramCleaner
      .setOnClickListener(v -> {
        Intent intent = new Intent(getActivity(), MemoryCleanerActivity.class);
        // This card passes "ram" and the battery card below passes "cooler", so the extra alone
        // tells the two launches apart.
        intent.putExtra("type", "ram");
        startActivity(intent);
      });

    batterySaver
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), MemoryCleanerActivity.class).putExtra("type", "cooler")));

    permissionManager
      .setOnClickListener(v -> startActivity(new Intent(getActivity(), PermissionScannerActivity.class)));

    return view;
  }
}
