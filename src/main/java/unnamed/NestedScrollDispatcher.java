/*
 * Static pass-throughs from a nested-scrolling child to the platform callbacks on its ViewParent.
 * Each method forwards its arguments unchanged and returns the parent's answer where there is one.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class NestedScrollDispatcher {
    /**
     * The result is the parent's claim on the fling, and consumed tells the parent whether the
     * child already used it.
     */
    public static boolean dispatchNestedFling(ViewParent parent, View view, float velocityX, float velocityY, boolean consumed) {
        return parent.onNestedFling(view, velocityX, velocityY, consumed);
    }

    public static boolean dispatchNestedPreFling(ViewParent parent, View view, float velocityX, float velocityY) {
        return parent.onNestedPreFling(view, velocityX, velocityY);
    }

    /**
     * Under ViewParent's contract the parent writes what it used into consumed, x at index 0 and y
     * at index 1, so the caller reads the array after this returns.
     */
    public static void dispatchNestedPreScroll(ViewParent parent, View view, int deltaX, int deltaY, int[] consumed) {
        parent.onNestedPreScroll(view, deltaX, deltaY, consumed);
    }

    public static void dispatchNestedScroll(ViewParent parent, View view, int deltaXConsumed, int deltaYConsumed, int deltaXUnconsumed, int deltaYUnconsumed) {
        parent.onNestedScroll(view, deltaXConsumed, deltaYConsumed, deltaXUnconsumed, deltaYUnconsumed);
    }

    public static void dispatchNestedScrollAccepted(ViewParent parent, View child, View target, int nestedScrollAxes) {
        parent.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    public static boolean dispatchStartNestedScroll(ViewParent parent, View child, View target, int nestedScrollAxes) {
        return parent.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    public static void dispatchStopNestedScroll(ViewParent parent, View view) {
        parent.onStopNestedScroll(view);
    }
}
