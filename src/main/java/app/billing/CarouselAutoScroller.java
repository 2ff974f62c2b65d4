/*
 * Moves the billing activity's pager forward one page per run, wrapping from the last page to the
 * first. It reposts itself on the activity's handler every 2000 ms until the activity is finishing
 * or destroyed, or the pager throws.
 */
package app.billing;

import com.sdk.billinglibrary.BillingActivity;

public class CarouselAutoScroller implements Runnable {
    public final BillingActivity activity;

    public CarouselAutoScroller(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                // With 3 items, index 2 equals 3 - 1, so the next page is 0.
                if (activity.pager.getCurrentItem() == activity.pagerAdapter.getItemCount() - 1)
                    activity.pager.setCurrentItem(0);
                else
                    activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
            } catch (IllegalArgumentException | IllegalStateException ex) {
                // stop scrolling once the pager can no longer be moved
                return;
            }
            activity.handler.postDelayed(this, 2000L);
        }
    }
}
