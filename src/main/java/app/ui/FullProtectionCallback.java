/*
 * Handles a confirmation result from the home fragment: a confirmed result shows a full-screen
 * dialog whose OK button starts the full test and then dismisses it; otherwise the fragment's
 * navigator launches its activity.
 */
package app.ui;

import android.content.Intent;

import app.callback.ResultCallback;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.HomeFragment;
import com.brasalio.forandroidsss.fulltest.FullTestActivity;

public class FullProtectionCallback implements ResultCallback
{
	public final HomeFragment homeFragment;

	public FullProtectionCallback(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onConfirmed(boolean isConfirmed)
	{
		if (isConfirmed)
		{
			LayoutDialog dialog = new LayoutDialog(
				homeFragment.getContext(),
				R.layout.dialog_full_protection,
				true
			);

			// LayoutDialog is not cancelable, so these two buttons are the user's ways out of it.
			dialog.setCloseClickListener(new DialogDismissListener(dialog));
			dialog.setOkClickListener(view -> {
				homeFragment.startActivity(new Intent(homeFragment.getContext(), FullTestActivity.class));
				dialog.dismiss();
			});
			dialog.show();
		}
		else
			homeFragment.navigator.launchActivity(homeFragment.getContext());
	}

	@Override
	public void onNotice(String tag) { }
}
