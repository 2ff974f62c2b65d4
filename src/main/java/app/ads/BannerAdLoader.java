/*
 * Finds the banner FrameLayout by id, in the activity or in a given view, and fills it with a new
 * standard-size AdMob banner that starts loading at once. Every call adds one more AdView to the
 * container.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import c.d.b.c.f0.k;

import com.antihak.protection.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Loads a banner into the banner container; none while subscribed or without a container. */
public class BannerAdLoader {

    public static void loadBanner(AdShower shower, Activity activity) {
        load(activity, activity.findViewById(R.id.banner));
    }

    public static void loadBannerInView(AdShower shower, Activity activity, View view) {
        // Searches only the subtree of view, not the whole activity.
        load(activity, view.findViewById(R.id.banner));
    }

    public static void load(Activity activity, FrameLayout container) {
        // k.subscribed holds the last subscription check's result; a null container means the
        // layout has no banner slot.
        if (container == null || k.subscribed) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        container.addView(adView);
        // The view is already in the container when loadAd starts, so the banner appears there
        // when it arrives.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
