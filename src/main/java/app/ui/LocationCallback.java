/*
 * Adapts the result callback to the home fragment: onConfirmed picks one of two launches using the
 * fragment's context, and notices are ignored.
 */
package app.ui;

import android.content.Intent;

import app.callback.ResultCallback;

import com.brasalio.forandroidsss.HomeFragment;
import com.brasalio.forandroidsss.privatelocation.LocationActivity;

public class LocationCallback implements ResultCallback
{
  /**
   * getContext() returns null once the fragment is detached, so results should arrive while it is
   * attached.
   */
  public final HomeFragment homeFragment;

  public LocationCallback(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public void onConfirmed(boolean isConfirmed)
  {
    // A confirmed result opens the location screen. Otherwise the navigator's billing screen is
    // shown instead.
    if (isConfirmed)
      homeFragment.startActivity(new Intent(homeFragment.getContext(), LocationActivity.class));
    else
      homeFragment.navigator.launchActivity(homeFragment.getContext());
  }

  @Override
  public void onNotice(String tag) { }
}
