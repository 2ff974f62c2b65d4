/*
 * Two entry points for a banner: one for the whole activity and one for a view inside it.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

/** A screen that shows a banner: in the activity's banner container, or in that of a view. */
public interface AdShower {

    void showAd(Activity activity);

    void showAdIn(Activity activity, View view);
}
