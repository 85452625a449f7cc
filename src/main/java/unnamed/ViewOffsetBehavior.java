/*
 * Provides a CoordinatorLayout behavior that lays a child out through layoutChild and then records
 * the child's position in a GridTracker. The tracker is made on the first layout and stays bound
 * to that first view, so later calls read the stored view rather than the view argument. The field
 * width holds the recorded top and height holds the recorded left.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    public GridTracker offsetState;

    @Override
    public boolean onLayoutChild(CoordinatorLayout layout, View view, int i) {
        layoutChild(layout, view, i);

        if (offsetState == null) {
            GridTracker gridTracker = new GridTracker(0);
            gridTracker.store = view;
            offsetState = gridTracker;
        }

        // Record the child's laid-out position
        GridTracker layoutState = this.offsetState;
        View child = (View) layoutState.store;
        layoutState.width = child.getTop();
        layoutState.height = child.getLeft();

        GridTracker tracker = this.offsetState;
        View offset = (View) tracker.store;
        // Each offset is the gap between the view's current position and the recorded one, and the
        // moves below apply its negative to put the view back at the recorded spot.
        int offsetTop = (offset.getTop() - tracker.width);
        int offsetLeft = (offset.getLeft() - tracker.height);

        offset.offsetTopAndBottom(-offsetTop);
        offset.offsetLeftAndRight(-offsetLeft);
        return true;
    }

    /**
     * Uses the CoordinatorLayout's own placement by default; an override here decides the position
     * that onLayoutChild then records.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.onLayoutChild(view, i);
    }

}
