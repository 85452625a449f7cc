package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * An item view that can be dragged: it hands out the state that a drag carries and the bounds of
 * its edit/delete corner.
 */
public interface DragSource2 {
    Parcelable getDraggableInfo();

    Rect getEditDeleteBounds();

    /** Whether the item may be picked up now; items are draggable unless they say otherwise. */
    default boolean isDraggable() {
        return true;
    }

    /** The view whose coordinates getEditDeleteBounds is in: the item view itself by default. */
    default android.view.View getContentView() {
        return (android.view.View) this;
    }
}
