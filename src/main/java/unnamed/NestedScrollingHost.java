package unnamed;

import android.view.View;

/**
 * Parent side of nested scrolling with the scroll type (0 touch, 1 fling) of each step.
 */
public interface NestedScrollingHost {

    boolean onStartNestedScrollTyped(View child, View target, int nestedAxes, int type);

    void onNestedScrollAcceptedTyped(View child, View target, int nestedAxes, int type);

    void onNestedPreScrollTyped(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScrollTyped(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    /**
     * Adds what this parent takes of the unconsumed distance to consumed.
     */
    void onNestedScrollConsumed(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);

    void onStopNestedScrollTyped(View target, int type);
}
