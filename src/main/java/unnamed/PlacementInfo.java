package unnamed;

import android.graphics.Rect;

/**
 * Where one dropped item goes: its index in the drop, its column (span) and row (position) on the
 * grid, and its screen point. applyRect replaces the computed place with a known bound.
 */
public final class PlacementInfo {
    public final int index;
    public final GuidePosition span;
    public final GuidePosition position;
    public int x;
    public int y;
    public int paddingLeft;
    public int paddingTop;
    public final Rect rect = new Rect();
    /** For a grid placement (GridDragManager): the item placed. */
    public Object item;

    public PlacementInfo(int index, int column, int row, int x, int y) {
        this.index = index;
        this.span = new GuidePosition(column, 1, 0);
        this.position = new GuidePosition(row, 1, 0);
        this.x = x;
        this.y = y;
        this.rect.set(x, y, x, y);
    }

    /** A grid placement: the item, its column span (span) and its row span (position). */
    public PlacementInfo(Object item, GuidePosition span, GuidePosition position) {
        this.index = 0;
        this.item = item;
        this.span = span;
        this.position = position;
    }

    public final void applyRect(Rect bounds) {
        rect.set(bounds);
        x = bounds.left;
        y = bounds.top;
    }
}
