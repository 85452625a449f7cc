/*
 * Keeps one LocalNotificationService, given at construction, in a final field for other code to
 * reach.
 */
package unnamed;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

public final class NotificationServiceHolder {
    public final LocalNotificationService notificationService;

    public NotificationServiceHolder(LocalNotificationService localNotificationService) {
        this.notificationService = localNotificationService;
    }
}
