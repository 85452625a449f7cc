package unnamed;

import android.view.View;

/**
 * A visible child with its index in the parent and its position, for ordering children by place.
 */
public final class ChildEntry {
    public final View view;
    public final int index;
    public final float x;
    public final float y;

    public ChildEntry(View view, int index, float x, float y) {
        this.view = view;
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
