package unnamed;

import android.graphics.Point;

/**
 * Where a crop selection starts and the grid it snaps to: the origin point, the touch offset
 * from it, the cell size, the initial selection size (0 means one cell) and the span limits
 * (0 means none).
 */
public final class CropBounds {
    public final Point origin;
    public final float offsetX;
    public final float offsetY;
    public final int cellWidth;
    public final int cellHeight;
    public final int initialWidth;
    public final int initialHeight;
    public final int maxSpanX;
    public final int maxSpanY;

    public CropBounds(Point origin, float offsetX, float offsetY, int cellWidth, int cellHeight,
            int initialWidth, int initialHeight, int maxSpanX, int maxSpanY) {
        this.origin = origin;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.initialWidth = initialWidth;
        this.initialHeight = initialHeight;
        this.maxSpanX = maxSpanX;
        this.maxSpanY = maxSpanY;
    }
}
