/*
 * Tracks one manager's full-screen ad: showing sets the shared static isShowing flag, and
 * dismissal clears the manager's ad and the flag, then calls loadAd for the next one.
 */
package app.ui;

import com.brasalio.forandroidsss.AppOpenAdManager;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback
{
	public final AppOpenAdManager adManager;

	public AppOpenAdCallback(AppOpenAdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdDismissedFullScreenContent()
	{
		this.adManager.appOpenAd = null;
		AppOpenAdManager.isShowing = false;

		this.adManager.loadAd();
	}

	@Override
	public void onAdShowedFullScreenContent() {
		AppOpenAdManager.isShowing = true;
	}
}
