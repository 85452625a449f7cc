package unnamed;

/**
 * Where NotificationCollector gets its notifications from (the launcher's own listener service, or
 * the default source while none is connected).
 */
public interface NotificationHost {
}
