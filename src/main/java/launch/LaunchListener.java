package launch;

import notification.NotificationData;

/**
 * Receives the notifications that the notifications manager fans out. The manager calls
 * dispatchNotification; a listener that only follows them overrides onNotification.
 */
public interface LaunchListener {
    default void dispatchNotification(NotificationData data) {
        onNotification(data);
    }

    default void onNotification(NotificationData data) {
    }
}
