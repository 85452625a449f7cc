package unnamed;

import android.graphics.Point;

/**
 * DragController2's pool of drag-move window messages: each move sends the drag layer (layout 3)
 * event 2 with the pointer's Point (EditModeOverlay moves the stack preview there), reusing one
 * message from the pool.
 */
public final class MessagePool {
    public final ObjectPool recycled;

    public MessagePool(int size) {
        this.recycled = new ObjectPool(size);
    }

    public WindowContainerChange create() {
        return new WindowContainerChange(16, 3, 2, new OverlayEvent(2, new Point()));
    }
}
