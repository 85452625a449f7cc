package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and swipe of a list's rows, run by androidx's ItemTouchHelper. The list's SwipeDragCallback
 * is asked as the library asks its callback: getMovementFlags for the allowed directions,
 * canDropOver when a dragged row passes another (it does the move), onMoved when a row is swiped
 * away, onSelectedChanged/clearView when a row is picked up and let go.
 */
public final class ItemDragHelper {
    public final SwipeDragCallback callback;
    public final ItemTouchHelper touchHelper;
    public RecyclerView recyclerView;
    /** The row picked up, null while none is. */
    public BaseViewHolder selected;
    /** Pointer and origin of the gesture that picks a row up by long press. */
    public int activePointerId = -1;
    public float initialTouchX;
    public float initialTouchY;
    public float deltaX;
    public float deltaY;
    /** The tracker a swipe started by hand (SwipeTouchListener) gets fresh. */
    public VelocityTracker velocityTracker;

    public ItemDragHelper(SwipeDragCallback callback) {
        this.callback = callback;
        this.touchHelper = new ItemTouchHelper(new CallbackAdapter(this));
    }

    public final void attachTo(RecyclerView list) {
        if (this.recyclerView == list) {
            return;
        }
        this.recyclerView = list;
        this.touchHelper.attachToRecyclerView(list);
    }

    /** The row under the event's first pointer, or null. */
    public final View findChildView(MotionEvent event) {
        RecyclerView list = this.recyclerView;
        if (list == null) {
            return null;
        }
        return list.findChildViewUnder(event.getX(), event.getY());
    }

    /** Picks the row up: action state 2 starts a drag, 1 a swipe. */
    public final void select(BaseViewHolder holder, int actionState) {
        if (holder == null) {
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            this.touchHelper.startDrag(holder);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            this.touchHelper.startSwipe(holder);
        }
    }

    static final class CallbackAdapter extends ItemTouchHelper.Callback {
        final ItemDragHelper owner;

        CallbackAdapter(ItemDragHelper owner) {
            this.owner = owner;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            return owner.callback.getMovementFlags((BaseViewHolder) holder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            return owner.callback.canDropOver((BaseViewHolder) holder, (BaseViewHolder) target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            owner.callback.onMoved((BaseViewHolder) holder);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return owner.callback.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return owner.callback.isItemViewSwipeEnabled();
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            if (holder != null) {
                owner.selected = (BaseViewHolder) holder;
            }
            owner.callback.onSelectedChanged((BaseViewHolder) holder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            owner.selected = null;
            owner.callback.clearView(recyclerView, (BaseViewHolder) holder);
        }

        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds,
                                                int totalSize, long msSinceStartScroll) {
            return owner.callback.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, msSinceStartScroll);
        }
    }
}
