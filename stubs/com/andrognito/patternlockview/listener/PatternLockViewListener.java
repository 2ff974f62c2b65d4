package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/** Stand-in for the PatternLockView library's listener (the library is not on Maven Central). */
public interface PatternLockViewListener {

    /** The finger was lifted; pattern holds the dots drawn, in order. */
    void onComplete(List<PatternLockView.Dot> pattern);
}
