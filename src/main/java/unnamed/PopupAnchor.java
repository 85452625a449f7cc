package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * Where an item's popup menu opens from: the item's position on screen and its bounds there,
 * the item, and a snapshot of its icon to show over the dimmed page (null when none). kind 0 is
 * an item on a page, 1 an item in the app list; style picks how the icon snapshot is shown.
 */
public final class PopupAnchor {
    public final int kind;
    public final Point position;
    public final Rect bounds;
    public final HomeMetadata metaData;
    public final Bitmap icon;
    public final int style;

    public PopupAnchor(int kind, Point position, Rect bounds, HomeMetadata metaData, Bitmap icon, int style) {
        this.kind = kind;
        this.position = position;
        this.bounds = bounds;
        this.metaData = metaData;
        this.icon = icon;
        this.style = style;
    }
}
