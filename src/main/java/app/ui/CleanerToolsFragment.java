package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import b.m.d.m;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.filecleaner.FileCleaner1Activity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;
import com.brasalio.forandroidsss.permissionscanner.PermissionScannerActivity;
import com.brasalio.forandroidsss.tests.TestsActivity;

public class CleanerToolsFragment extends m
{
  /**
   * The framework recreates fragments through a public no-argument constructor, so this must stay.
   */
  public CleanerToolsFragment() { }

  @Override
  public View a(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = layoutInflater.inflate(R.layout.fragment_inner_2, container, false);

    // CardView extends FrameLayout, so these casts hold only while the layout declares these ids
    // as CardViews.
    final FrameLayout tests = (CardView) view.findViewById(R.id.btn_tests);
    FrameLayout filesCleaner = (CardView) view.findViewById(R.id.btn_files_cleaner);
    FrameLayout ramCleaner = (CardView) view.findViewById(R.id.btn_ram_cleaner);
    FrameLayout permissionManager = (CardView) view.findViewById(R.id.btn_permission_manager);
    CardView batterySaver = (CardView) view.findViewById(R.id.btn_battery_saver);

    tests
      .setOnClickListener(v -> a(new Intent(f(), TestsActivity.class)));
    filesCleaner
      .setOnClickListener(v -> a(new Intent(f(), FileCleaner1Activity.class)));

    // Same memory cleaner screen as the booster, told apart only by the "type" extra value "ram".
    ramCleaner
      .setOnClickListener(v -> {
        Intent intent = new Intent(f(), MemoryCleanerActivity.class);
        intent.putExtra("type", "ram");
        a(intent);
      });

    batterySaver
      .setOnClickListener(v -> a(new Intent(f(), MemoryCleanerActivity.class).putExtra("type", "cooler")));

    permissionManager
      .setOnClickListener(v -> a(new Intent(f(), PermissionScannerActivity.class)));

    return view;
  }
}
