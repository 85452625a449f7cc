package unnamed;

import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

/**
 * Swiping away the notification summary of a minimal panel row (MinimalWidgetPanel). A down on a
 * row's visible summary arms a swipe (SwipeTouchListener kind 3); a sideways move past the touch
 * slop hands the row to touchHelper, and a row swiped away cancels the notification its summary
 * shows (NotificationListAdapter.getSummaryText), then the rows are bound again. Rows are not
 * swiped in the compact list style.
 */
public final class RowHelper extends SwipeDragCallback implements DragDisabledCallback, SwipeDisabledCallback {
    public final RecyclerView recyclerView;
    public final NotificationListAdapter adapter;
    public final ItemDragHelper touchHelper;
    public final int touchSlop;
    public float downX;
    public float downY;
    public int pointerId = -1;
    /** The row a down armed, null while none is. */
    public BaseViewHolder pendingHolder;
    public boolean compact;

    public RowHelper(RecyclerView recyclerView, NotificationListAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        this.touchHelper = new ItemDragHelper(this);
        touchHelper.attachTo(recyclerView);
        recyclerView.addOnItemTouchListener(new SwipeTouchListener(3, this));
    }

    public final void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** Drops an armed swipe. */
    public final void reset() {
        pendingHolder = null;
        pointerId = -1;
    }

    /** Start and end swipes (ItemTouchHelper's 16 | 32) for a row with a summary. */
    @Override
    public final int getMovementFlags(BaseViewHolder holder) {
        return compact || adapter.getSummaryText(holder.getAdapterPosition()) == null ? 0 : makeFlag(0, 48);
    }

    @Override
    public final void onMoved(BaseViewHolder holder) {
        LocalNotificationService.cancelNotificationByKey(adapter.getSummaryText(holder.getAdapterPosition()));
        adapter.notifyChanged();
    }
}
