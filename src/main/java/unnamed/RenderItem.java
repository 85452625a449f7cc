package unnamed;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

/** A drawable drawn while dragging: its size, its offset and whether it is raised. */
public final class RenderItem {
    public final Drawable drawable;
    public final float width;
    public final float height;
    public final Point offset;
    public boolean raised;

    public RenderItem(Drawable drawable, int width, int height, Point offset, boolean raised) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
        this.offset = offset;
        this.raised = raised;
    }
}
