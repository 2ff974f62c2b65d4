package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.m.d.m;

import com.antihak.protection.R;

/** The Instruments tab: its layout holds ScannerToolsFragment and CleanerToolsFragment. */
public class InstrumentsFragment extends m
{
  @Override
  public View a(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    return layoutInflater.inflate(R.layout.fragment_instruments, container, false);
  }
}
