package notifier;

import launch.LaunchListener;
import notification.NotificationData;

/**
 * The home screen's notifications service (NotificationsManager): listeners register with it and
 * receive every notification it dispatches.
 */
public interface NotificationService {
    void addListener(LaunchListener listener);

    void removeListener(LaunchListener listener);

    void dispatchNotification(NotificationData notification);
}
