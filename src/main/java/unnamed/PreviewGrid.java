package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Vertically scrolling cell grid (the category preview grid of ViewController2, the grid a search
 * section lays its title over). Children carry DualAnchorLayoutParams and are placed by
 * GridContainerView; the vertical scroll range follows the laid-out content.
 */
public class PreviewGrid extends GridContainerView {
    /** Extra room under the last row, added to the scroll range. */
    public int innerBottomPadding;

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

    /** Appends an item laid over the cells, such as a group title (PrivateSpaceHeader). */
    public final void addItem(View item, DualAnchorLayoutParams params) {
        addView(item, params);
    }

    /**
     * A fresh grid is one cell until its owner sets the real counts, so a layout pass before
     * that still has non-zero counts to divide by.
     */
    public final void applyDefaults() {
        setScrollOrientation(1);
        setGridCounts(1, 1);
    }

    /** PrivateSpaceHeader's name for applyDefaults. */
    public final void createState() {
        applyDefaults();
    }

    public final void setInnerBottomPadding(int padding) {
        this.innerBottomPadding = padding;
        refreshBounds();
    }

    /**
     * Scroll range from the top of the content to the lowest child's bottom plus the bottom
     * paddings, less the view height (never below 0). Children added since the last pass are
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
        setBoundEdge(3, Math.max(0, maxBottom + getPaddingBottom() + innerBottomPadding - getHeight()));
        onBoundsChanged();
    }
}
