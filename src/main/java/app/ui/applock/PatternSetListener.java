/*
 * Saves the first completed drawing as the pattern and closes the set-up screen. No second drawing
 * confirms it, and a pattern of any length is accepted.
 */
package app.ui.applock;

import android.content.Context;

import com.andrognito.patternlockview.PatternLockUtils;
import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.antihak.protection.R;
import com.brasalio.forandroidsss.applocker.LockActivity;

import java.util.List;

/**
 * Stores the pattern drawn on LockActivity as the "pattern" of APPLOCK_GENERAL, which
 * LockOverlayActivity checks, and closes the screen.
 */
public class PatternSetListener implements PatternLockViewListener {

    public final LockActivity activity;

    public PatternSetListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // commit writes before finish, so an overlay opened afterwards reads the new pattern.
        activity.getSharedPreferences("APPLOCK_GENERAL", Context.MODE_PRIVATE).edit()
                .putString("pattern", PatternLockUtils.patternToString(activity.patternLockView, pattern))
                .commit();
        // The text is set just before finish, so it only shows while the screen closes.
        activity.lockText.setText(R.string.applocker_pattern_saved);
        activity.finish();
    }
}
