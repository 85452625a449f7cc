package unnamed;

/**
 * The notification tile's panel: host is the launcher surface whose notification tile is redrawn
 * when a badge count changes (CallbackAction's default kind).
 */
public final class NotificationPanel {
    public LauncherHost3 host;
}
