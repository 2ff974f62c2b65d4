/*
 * Shows any layout as a title-less, non-cancelable dialog on a transparent window, optionally
 * stretched to fill the screen; the layout must contain the OK and close button ids that the two
 * setters look up.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.antihak.protection.R;

public class LayoutDialog extends Dialog
{
	public LayoutDialog(Context context, int layout, boolean maximize)
	{
		super(context, R.style.Theme_AppCompat_DayNight_Dialog_MinWidth);

		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		setContentView(layout);

		if (maximize)
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setOkClickListener(View.OnClickListener listener)
	{
		findViewById(R.id.dialog_button_ok)
			.setOnClickListener(listener);
	}

	public void setCloseClickListener(View.OnClickListener listener)
	{
		findViewById(R.id.dialog_button_close)
			.setOnClickListener(listener);
	}
}
