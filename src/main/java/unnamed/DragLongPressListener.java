/*
 * Turns a long press on a RecyclerView row into a swipe selection for ItemDragHelper. When
 * enabled, it finds the child under the press, checks the row's movement flags after converting
 * them for layout direction, and, if the pressed pointer is the helper's active one, resets the
 * helper's touch origin and deltas before calling select with 2 when swiping is enabled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for long press operation.
 */
public final class DragLongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final ItemDragHelper host;
    public boolean enabled;

    public DragLongPressListener(ItemDragHelper helper) {
        enabled = true;
        this.host = helper;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        int actionState;
        ItemDragHelper host = this.host;
        SwipeDragCallback callback = host.callback;
        if (enabled) {
            View child = host.findChildView(motionEvent);
            if (child != null) {
                BaseViewHolder viewHolder = (BaseViewHolder) host.recyclerView.getChildViewHolder(child);
                if (viewHolder != null) {
                    View recyclerView = host.recyclerView;
                    actionState = SwipeDragCallback.convertToRelativeDirection(callback.getMovementFlags(viewHolder), recyclerView.getLayoutDirection());
                    // Only flags with a bit set inside 0xff0000 continue; any other flags end the
                    // press without touching the helper.
                    if ((actionState & 0xff0000) != 0) {
                        int pointerId = motionEvent.getPointerId(0);
                        int activePointerId = host.activePointerId;
                        if (pointerId == activePointerId) {
                            int pointerIndex = motionEvent.findPointerIndex(activePointerId);
                            float x = motionEvent.getX(pointerIndex);
                            float y = motionEvent.getY(pointerIndex);
                            host.initialTouchX = x;
                            host.initialTouchY = y;
                            // Deltas are zeroed so later movement is measured from the press point
                            // just recorded.
                            host.deltaY = 0.0f;
                            host.deltaX = 0.0f;
                            if (callback.isItemViewSwipeEnabled()) {
                                host.select(viewHolder, 2);
                            }
                        }
                    }
                }
            }
        }
    }
}
