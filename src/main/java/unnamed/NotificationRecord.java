package unnamed;

import android.app.Notification;

/** A posted notification as the notification rows keep it: its key and its action buttons. */
public final class NotificationRecord {
    public final String key;
    public final Notification.Action[] actions;

    public NotificationRecord(String key, Notification.Action[] actions) {
        this.key = key;
        this.actions = actions == null ? new Notification.Action[0] : actions;
    }
}
