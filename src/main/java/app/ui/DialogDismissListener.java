/*
 * Click listener that dismisses the LayoutDialog passed to its constructor, whichever view was
 * clicked.
 */
package app.ui;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener
{
	private final LayoutDialog dialog;

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
	}


	//get reference to dialog
	public DialogDismissListener(LayoutDialog dialog)
	{
		this.dialog = dialog;
	}

}
