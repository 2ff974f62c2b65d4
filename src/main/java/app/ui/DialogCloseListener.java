package app.ui;

import android.view.View;

/**
 * Same behavior as DialogDismissListener: a click dismisses the held dialog and nothing else.
 */
public final class DialogCloseListener implements View.OnClickListener
{
	private final LayoutDialog d;

	@Override
	public final void onClick(View v)
	{
		d.dismiss();
	}


	//get reference to dialog
	public DialogCloseListener(LayoutDialog d)
	{
		this.d = d;
	}

}
