package app.ui;

import android.content.Context;
import android.content.Intent;

import app.callback.ResultCallback;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.fulltest.FullTestActivity;

//this class defines an action for the main activity to interact with other app activities

public class FullTestAction implements ResultCallback
{
	public final MainActivity	activity;
	public final Context context;

	public FullTestAction(MainActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onConfirmed(boolean approved)
	{
		// Approval only opens the full protection dialog. FullTestActivity starts only when OK is
		// pressed, and closing the dialog starts nothing.
		if (approved)
		{
			//display the full protection dialog
			//on ok button click, start the activity

			LayoutDialog dialog = new LayoutDialog(context, R.layout.dialog_full_protection, true);

			dialog.setCloseClickListener(new DialogDismissListener(dialog));
			dialog.setOkClickListener((v -> {

				activity.startActivity(new Intent(context, FullTestActivity.class));
				// The dialog is dismissed after the launch is requested, so it does not stay open
				// over the main activity.
				dialog.dismiss();

			}));

			dialog.show();
		}
		else
			activity.controller.launchActivity(activity);
	}

	@Override
	public void onNotice(String message) { }
}
