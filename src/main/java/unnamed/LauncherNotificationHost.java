package unnamed;

/**
 * The launcher's notification host: its notifications are those of LocalNotificationService.
 */
public interface LauncherNotificationHost extends NotificationHost {
}
