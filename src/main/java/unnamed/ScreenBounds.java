package unnamed;

import android.graphics.Point;

/**
 * Where a view stands on screen: its top-left corner in screen coordinates and its size.
 */
public final class ScreenBounds {
    public final Point location;
    public final int width;
    public final int height;

    public ScreenBounds(Point location, int width, int height) {
        this.location = location;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "ScreenBounds(" + location.x + ", " + location.y + ", " + width + "x" + height + ")";
    }
}
