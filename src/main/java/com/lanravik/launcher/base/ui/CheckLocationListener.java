package com.lanravik.launcher.base.ui;

import com.lanravik.launcher.home.layout.model.DragTarget;

/**
 * Asked by a dragged DragView, once it rests, what its current place means: whether it may merge
 * there, the slot index it came from, the view itself and where it is.
 */
public interface CheckLocationListener {
    void onLocationCheck(boolean isMergeAllowed, int curIndex, DragView curView, DragTarget target);

    /** DragView's name for the call. */
    default void check(boolean isMergeAllowed, int curIndex, DragView curView, DragTarget target) {
        onLocationCheck(isMergeAllowed, curIndex, curView, target);
    }
}
