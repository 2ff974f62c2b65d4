/*
 * On a successful load it empties MainActivity's bannerLayout and adds the AdView; a failed load
 * leaves the layout as it was.
 */
package app.ui;

import com.brasalio.forandroidsss.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/** Puts MainActivity's banner into its banner layout once the ad has loaded. */
public class AdViewAttacher extends AdListener {

    public final MainActivity activity;
    public final AdView adView;

    public AdViewAttacher(MainActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first detaches the banner if it is already there, so a second load does not
        // make addView throw for a view that has a parent.
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(adView);
    }
}
