package app.ui;

import c.d.b.b.a.d;
import c.d.b.b.a.i;

import com.brasalio.forandroidsss.MainActivity;

/** Puts MainActivity's banner into its banner layout once the ad has loaded. */
public class AdViewAttacher extends d {

    public final MainActivity activity;
    public final i adView;

    public AdViewAttacher(MainActivity activity, i adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void a() {
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(adView);
    }
}
