package workspace;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view group that takes children during a layout pass without asking for another layout
 * (FrameLayoutInLayout, ConstraintLayoutInLayout, LinearLayoutInLayout make ViewGroup's
 * addViewInLayout public). Each of them names its append method differently; the others append
 * in layout at the end.
 */
public interface LayoutHost {
    boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout);

    default void addChild(View child, ViewGroup.LayoutParams params) {
        addViewInLayout(child, -1, params, false);
    }

    default void appendChild(View child, ViewGroup.LayoutParams params) {
        addViewInLayout(child, -1, params, false);
    }

    default void addViewToLayout(View child, ViewGroup.LayoutParams params) {
        addViewInLayout(child, -1, params, false);
    }

    default void addChildView(View child, ViewGroup.LayoutParams params) {
        addViewInLayout(child, -1, params, false);
    }
}
