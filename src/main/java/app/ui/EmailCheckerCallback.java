package app.ui;

import android.content.Intent;

import app.callback.ResultCallback;

import com.brasalio.forandroidsss.HomeFragment;
import com.brasalio.forandroidsss.emailchecker.EmailChecker1Activity;

public class EmailCheckerCallback implements ResultCallback
{
  public final HomeFragment homeFragment;

  public EmailCheckerCallback(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public void onConfirmed(boolean isConfirmed)
  {
    // A confirmed result opens the email checker screen. Otherwise the navigator's billing screen is
    // shown instead.
    if (isConfirmed)
      homeFragment.startActivity(new Intent(homeFragment.getContext(), EmailChecker1Activity.class));
    else
      homeFragment.navigator.launchActivity(homeFragment.getContext());
  }

  @Override
  public void onNotice(String tag) { }
}
