package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

// Stand-in for PatternLockView's helpers, under the member names its callers use.
public final class PatternLockUtils {
    private PatternLockUtils() {
    }

    /** The pattern as text: each cell's id (row * dotCount + column), in drawing order. */
    public static String a(PatternLockView view, List pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : pattern) {
            PatternLockView.Dot dot = (PatternLockView.Dot) o;
            sb.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        }
        return sb.toString();
    }
}
