package unnamed;

import android.graphics.Point;

/**
 * What the resize frame of a large folder needs: the item's top-left on screen, its current size
 * in pixels (0 when unknown), the size of one cell, the touch paddings added to the drag, the
 * grid's column and row limits, and the current span.
 */
public final class ResizeLayoutParams {
    public Point origin;
    public int widthPx;
    public int heightPx;
    public int minCellWidth;
    public int minCellHeight;
    public int padding;
    public int verticalPadding;
    public int maxColumns;
    public int maxRows;
    public int spanX;
    public int spanY;
}
