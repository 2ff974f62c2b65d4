package com.andrognito.patternlockview;

import java.util.List;

/** Stand-in for the PatternLockView library's helper (the library is not on Maven Central). */
public class PatternLockUtils {

    /** The dots' ids in drawing order, e.g. "0123" for the top row and then the left middle dot. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getId());
        }
        return sb.toString();
    }
}
