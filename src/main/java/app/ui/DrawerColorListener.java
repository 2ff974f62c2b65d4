/*
 * Maps the drawer's slide offset, 0 when closed and 1 when fully open, to a colour from the
 * gradient. It sets that colour on the status bar on every slide event.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.drawerlayout.widget.DrawerLayout;

/** Colours the status bar by the drawer's slide offset, through the gradient. */
public class DrawerColorListener extends DrawerLayout.SimpleDrawerListener
{
	public final Activity activity;
	public final Window window;
	public final ColorGradient gradient;

	public DrawerColorListener(Activity activity, Window window, ColorGradient gradient)
	{
		this.activity = activity;
		this.window = window;
		this.gradient = gradient;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset)
	{
		// Called for every frame of a drag or a fling, so each step of the colour change shows as
		// it happens.
		window.setStatusBarColor(gradient.interpolate(slideOffset));
	}
}
