package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The scrolling grid of a column grid view: its column count follows the view's width.
 */
public final class ScrollableGrid extends GridLayoutContainer {

    /** While set, child changes ask for no layout; the binder lays the grid out once at the end. */
    public boolean batchUpdating;
    /** The number of items last bound into the grid. */
    public int itemCount;

    public ScrollableGrid(Context context) {
        super(context);
    }

    @Override
    public void requestLayout() {
        if (!batchUpdating) {
            super.requestLayout();
        }
    }

    /** One row with a cell per bound item (at least one). */
    public final void rebuildCells() {
        setGridSize(1, Math.max(1, itemCount));
    }

    /** Locks or unlocks the dock's items (a locked item is not editable). */
    public final void setDockLocked(boolean locked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Deletable) {
                ((Deletable) child).setLocked(locked);
            }
        }
    }

    /** Ends a bind: the grid lays out and redraws with its new children. */
    public final void finishBinding() {
        requestLayout();
        invalidate();
    }
}
