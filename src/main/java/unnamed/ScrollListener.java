/*
 * Forwards RecyclerView scroll events to a RecyclerHeaderController, reading and writing its
 * fields directly. Each listener acts in only one callback, chosen by its type, and does nothing
 * once the controller is disposed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener whose behaviour depends on its type: type 0 tracks the
 * header offset, type 1 reports drag state changes.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final RecyclerHeaderController owner;

    /**
     * kind is stored as type; values other than 0 and 1 make both callbacks do nothing.
     */
    public ScrollListener(RecyclerHeaderController owner, int kind) {
        this.type = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (type) {
            case 1: {
                RecyclerHeaderController owner = this.owner;
                if (owner.disposed) {
                    return;
                }
                HeaderCallbacks callbacks = owner.headerCallbacks;
                if (callbacks == null) {
                    return;
                }
                // Settling leaves the dragging state as it was; only the start of a drag and a
                // return to idle change it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    callbacks.setDragging(true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    callbacks.setDragging(false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (type) {
            case 0: {
                RecyclerHeaderController owner = this.owner;
                if (owner.disposed) {
                    return;
                }
                int next;
                // When the list has moved, the offset accumulates dy and is floored at 0: from 40,
                // a dy of -60 gives 0, and a dy of 25 gives 65.
                if (dy != 0) {
                    next = Math.max(0, owner.collapseOffset + dy);
                } else {
                    // With no movement, the offset is re-read from the RecyclerView's own scroll
                    // position and floored at 0, and a position of 0 resets the tracked offset to
                    // 0.
                    int offset = Math.max(0, owner.recyclerView.computeVerticalScrollOffset());
                    if (offset == owner.collapseOffset) {
                        next = owner.collapseOffset;
                    } else if (offset == 0) {
                        next = 0;
                    } else {
                        next = Math.max(owner.maxCollapseOffset, offset);
                    }
                }
                // The new offset is stored before the callback is told, so a callback reading
                // collapseOffset sees the value it is given; the callback runs even when the value
                // did not change.
                owner.collapseOffset = next;
                ScrollCallbacks sc = owner.scrollCallbacks;
                if (sc != null) {
                    sc.onOffsetChanged(next);
                }
                break;
            }
            default:
                break;
        }
    }
}
