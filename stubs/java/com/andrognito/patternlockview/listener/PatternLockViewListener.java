package com.andrognito.patternlockview.listener;

import java.util.List;

// Stand-in for PatternLockView's listener, under the member names its callers use.
public interface PatternLockViewListener {
    /** A pattern was started. */
    void P();

    /** The pattern was cleared. */
    void Q();

    /** A pattern was finished; the list holds the PatternLockView.Dot cells in drawing order. */
    void s(List list);

    /** The pattern grew by a cell. */
    void x(List list);
}
