package unnamed;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.util.ArrayList;

/**
 * Swiping a card of a NotificationGroupView away cancels its notification (as RowHelper does for a
 * row's summary), and the card leaves the group's list.
 */
public final class NotificationCardSwipeCallback extends SwipeDragCallback implements DragDisabledCallback {
    public final WallpaperPickerAdapter adapter;

    public NotificationCardSwipeCallback(WallpaperPickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(BaseViewHolder holder) {
        return holder instanceof MinimalNotificationViewHolder && ((MinimalNotificationViewHolder) holder).key != null
                ? makeFlag(0, 48) : 0;
    }

    @Override
    public final void onMoved(BaseViewHolder holder) {
        LocalNotificationService.cancelNotificationByKey(((MinimalNotificationViewHolder) holder).key);
        int position = holder.getBindingAdapterPosition();
        if (position != -1) {
            ((ArrayList) adapter.items).remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
