package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One item drawn under the finger while dragging: its index, the grid cell it came from, its
 * screen point (base, where it returns to) and, once bounds are known, its size and anchor.
 */
public final class DragItem {
    public final int index;
    public final int column;
    public final int row;
    public float baseX;
    public float baseY;
    public float extraY;
    public float anchorX;
    public float anchorY;
    public boolean anchored;
    public int width;
    public int height;
    public float radius;
    public int paddingLeft;
    public int paddingTop;
    public final Point offset = new Point();
    public Drawable drawable;

    public DragItem(int index, int column, int row, int screenX, int screenY) {
        this.index = index;
        this.column = column;
        this.row = row;
        this.baseX = screenX;
        this.baseY = screenY;
        this.anchorX = screenX;
        this.anchorY = screenY;
    }

    /** Takes the item's size from its captured bounds; the offset is where its corner sits. */
    public final void setBounds(Rect bounds) {
        width = bounds.width();
        height = bounds.height();
        offset.set(bounds.left, bounds.top);
        radius = Math.min(width, height) / 2f;
    }
}
