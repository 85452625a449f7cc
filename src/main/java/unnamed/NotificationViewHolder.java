package unnamed;

import android.view.View;

/**
 * A notification list row whose clicks are routed by position: the shared base of the list's row
 * holders (SearchContactsViewHolder in NotificationListAdapter, MinimalNotificationViewHolder in
 * WallpaperPickerAdapter).
 */
public abstract class NotificationViewHolder extends BaseViewHolder {
    public NotificationViewHolder(View itemView) {
        super(itemView);
    }
}
