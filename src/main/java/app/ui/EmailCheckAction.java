package app.ui;

import android.content.Context;
import android.content.Intent;

import app.callback.ResultCallback;

import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.emailchecker.EmailChecker1Activity;

//this class defines an action for the main activity to interact with other app activities

public class EmailCheckAction implements ResultCallback
{
	public final MainActivity	activity;
	public final Context 		context;

	public EmailCheckAction(MainActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onConfirmed(boolean approved)
	{
		// Approval opens EmailChecker1Activity and refusal goes to the activity's controller.
		// context builds the Intent, and activity launches it.
		if (approved)
			//start the activity once approved
			activity.startActivity(new Intent(context, EmailChecker1Activity.class));
		else
			activity.controller.launchActivity(activity);
	}

	/**
	 * Notices are ignored.
	 */
	@Override
	public void onNotice(String message) { }

}
