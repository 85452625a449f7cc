package unnamed;

import android.app.Notification;

/**
 * Actions of the quick panel: brightness and the notifications it lists.
 */
public interface PanelActionListener {
    void setBrightness(int brightness);

    void onNotificationClicked(NotificationEntry entry);

    void startReply(NotificationEntry entry, Notification.Action action);

    void submitReply(NotificationEntry entry, Notification.Action action, String replyText);
}
