package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Vertically scrolling cell grid (the category preview grid of ViewController2, the grid a search
 * section lays its title over). Children carry DualAnchorLayoutParams and are placed by
 * GridContainerView; the vertical scroll range follows the laid-out content.
 */
public abstract class PreviewGrid extends GridContainerView {

    public PreviewGrid(Context context) {
        super(context);
        setScrollOrientation(1);
    }

    /**
     * Adds a cell at its slot index. The slot is also the child position, so cells stay in slot
     * order; an index past the end appends.
     */
    public final void addCell(View cell, int index, DualAnchorLayoutParams params) {
        addView(cell, Math.max(0, Math.min(index, getChildCount())), params);
    }

    /** Appends a child after the cells (ViewController2's placeholder takes the next free slot). */
    public final void addChild(View child, DualAnchorLayoutParams params) {
        addView(child, params);
    }

    /**
     * Scroll range from the top of the content to the lowest child's bottom plus the bottom
     * padding, less the view height (never below 0). Children added since the last pass are
     * laid out again, and onRowsChanged refreshes the range once their bottoms are known.
     */
    public final void refreshBounds() {
        updateScrollRange(getVerticalMaxBorder());
        requestLayout();
    }

    @Override
    public void onRowsChanged(int rowEnd, int maxBottom) {
        super.onRowsChanged(rowEnd, maxBottom);
        updateScrollRange(maxBottom);
    }

    private void updateScrollRange(int maxBottom) {
        setBoundEdge(1, 0);
        setBoundEdge(3, Math.max(0, maxBottom + getPaddingBottom() - getHeight()));
        onBoundsChanged();
    }
}
