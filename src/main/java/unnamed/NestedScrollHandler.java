/*
 * Callback contract for nested scrolling, covering start, accept, pre-scroll, scroll and stop.
 * Every stage carries an int type for the input that drives the scroll.
 */
package unnamed;

import android.view.View;

public interface NestedScrollHandler {

    void onNestedScroll(
       View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedPreScroll(View target, int deltaX, int deltaY, int[] consumed, int type);
}
