/*
 * Inflates the Instruments layout and returns it; the tab adds nothing of its own.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.antihak.protection.R;

/** The Instruments tab: its layout holds ScannerToolsFragment and CleanerToolsFragment. */
public class InstrumentsFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    return layoutInflater.inflate(R.layout.fragment_instruments, container, false);
  }
}
