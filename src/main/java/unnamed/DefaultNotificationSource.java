package unnamed;

/**
 * The notification source used while no listener service is connected: it holds no
 * notifications of its own.
 */
public class DefaultNotificationSource implements LauncherNotificationHost {
}
