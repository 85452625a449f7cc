/*
 * Base callbacks for a child view in a CoordinatorLayout, where every method has a default that
 * subclasses may override. Each query returns false, and the lifecycle hooks do nothing.
 * onSaveInstanceState returns the empty saved state. onNestedScroll adds the unconsumed distances
 * into the consumed array.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Overridable callbacks for a child view of a {@link CoordinatorLayout}.
 */
public abstract class CoordinatorBehavior {

    public boolean onRequestChildRectangleOnScreen(View child, Rect rectangle) {
        return false;
    }

    public boolean dependsOn(View child, View other) {
        return false;
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams params) {}

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDetachedFromLayoutParams() {}

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    /**
     * Returns false by default, leaving measurement of the child unhandled here.
     */
    public boolean onMeasureChild(
        CoordinatorLayout parent,
        View child,
        int parentWidthMeasureSpec,
        int widthUsed,
        int parentHeightMeasureSpec) {
        return false;
    }

    public boolean handlesView(View child) {
        return false;
    }

    /**
     * Does nothing by default, so no pre-scroll distance is written into consumed.
     */
    public void onNestedPreScroll(View child, View target, int dy, int[] consumed, int type) {}

    /**
     * By default the unconsumed scroll distance is added to {@code consumed}.
     */
    public void onNestedScroll(
        CoordinatorLayout coordinatorLayout,
        View child,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int[] consumed) {
        // consumed needs at least two slots; values are added to what is already there, and
        // dyConsumed is ignored. Example: consumed {2, 0}, dxUnconsumed 5, dyUnconsumed 7 gives
        // {7, 7}.
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View dependentChild) {}

    public void onRestoreInstanceState(View child, Parcelable state) {
    }

    /**
     * Returns the shared empty state, so the default saves nothing for the child.
     */
    public Parcelable onSaveInstanceState(View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * Returns false by default, declining every nested scroll.
     */
    public boolean onStartNestedScroll(View child, int axes, int type) {
        return false;
    }

    public void onStopNestedScroll(View child, View target, int type) {}

    public boolean onTouchEvent(View child, MotionEvent ev) {
        return false;
    }
}
