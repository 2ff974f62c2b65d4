/*
 * Runs when a drawing on the lock overlay is finished. It turns the dots into PatternLockUtils's
 * string form and compares that string with the one PatternSetListener saved.
 */
package app.ui.applock;

import android.content.Context;

import com.andrognito.patternlockview.PatternLockUtils;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.antihak.protection.R;
import com.brasalio.forandroidsss.applocker.LockOverlayActivity;

import java.util.List;

/**
 * Checks the pattern drawn on LockOverlayActivity against the stored one. A match records the
 * unlock time of the locked app in APPLOCK_APPS, so LockerService leaves it alone for 5 s, and
 * closes the overlay; a mismatch says so and clears the drawing.
 */
public class PatternCheckListener implements PatternLockViewListener {

    public final LockOverlayActivity activity;

    public PatternCheckListener(LockOverlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        String stored = activity.getSharedPreferences("APPLOCK_GENERAL", Context.MODE_PRIVATE)
                .getString("pattern", null);
        // If no pattern was ever saved, stored is null, so equals returns false and every attempt
        // counts as wrong.
        if (PatternLockUtils.patternToString(activity.patternLockView, pattern).equals(stored)) {
            activity.getSharedPreferences("APPLOCK_APPS", Context.MODE_PRIVATE).edit()
                    .putLong(activity.packageName, System.currentTimeMillis()).commit();
            activity.finish();
        } else {
            activity.lockText.setText(R.string.applocker_wrong_pattern);
            // Clearing lets the user draw again at once, while the error text stays on screen.
            activity.patternLockView.clearPattern();
        }
    }
}
