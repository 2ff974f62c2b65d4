package app.ui;

import c.d.b.b.a.l;

import com.brasalio.forandroidsss.AppOpenAdManager;

public class AppOpenAdCallback extends l
{
	public final AppOpenAdManager adManager;

	public AppOpenAdCallback(AppOpenAdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void a()
	{
		// The held ad and the static showing flag are cleared before a fresh load starts.
		this.adManager.appOpenAd = null;
		AppOpenAdManager.isShowing = false;

		this.adManager.loadAd();
	}

	@Override
	public void c() {
		AppOpenAdManager.isShowing = true;
	}
}
