package unnamed;

import android.graphics.Rect;

/** Where an item is placed: its column span and row position, and its view's padding. */
public final class PlacementInfo {
    public final GuidePosition span;
    public final GuidePosition position;
    public int paddingLeft;
    public int paddingTop;
    public final Rect rect = new Rect();

    public PlacementInfo(GuidePosition span, GuidePosition position) {
        this.span = span;
        this.position = position;
    }

    /** Copies the given bounds, moved in by the view's padding. */
    public final void applyRect(Rect bounds) {
        rect.set(bounds.left + paddingLeft, bounds.top + paddingTop, bounds.right, bounds.bottom);
    }
}
