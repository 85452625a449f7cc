package command;

/**
 * What the app's own broadcasts can ask of the notification listener (NotificationCommandReceiver
 * maps command_type 1, 2 and 3 to these; BaseNotificationService implements them).
 */
public interface NotificationCommander {

    /** Reads the active notifications again and passes them on. */
    void queryActiveNotifications();

    /** Asks the system to unbind the listener. */
    void unbind();

    /** Cancels the notification with this key. */
    void cancel(String key);
}
