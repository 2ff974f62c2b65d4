package app.ui;

import android.view.View;

/**
 * Click handler that only dismisses the held dialog; any view using it closes that dialog.
 */
public final class DialogDismissListener implements View.OnClickListener
{
	private final LayoutDialog d;

	@Override
	public final void onClick(View v)
	{
		d.dismiss();
	}


	//get reference to dialog
	public DialogDismissListener(LayoutDialog d)
	{
		this.d = d;
	}

}
