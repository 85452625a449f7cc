package unnamed;

import android.graphics.Point;

/**
 * What a widget resize drag starts from: the widget's position in the window, the page's cell
 * size, the widget's size, the touch's offset from the widget's bottom-right corner, and the
 * page's grid columns and rows.
 */
public final class WidgetDragParams {
    public final Point origin;
    public final int cellWidth;
    public final int cellHeight;
    public final int width;
    public final int height;
    public final float cornerOffsetX;
    public final float cornerOffsetY;
    public final int columns;
    public final int rows;

    public WidgetDragParams(Point origin, int cellWidth, int cellHeight, int width, int height,
            float cornerOffsetX, float cornerOffsetY, int columns, int rows) {
        this.origin = origin;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.width = width;
        this.height = height;
        this.cornerOffsetX = cornerOffsetX;
        this.cornerOffsetY = cornerOffsetY;
        this.columns = columns;
        this.rows = rows;
    }
}
