package unnamed;

/**
 * Analytics stand-in: the launcher's coded events (category, action, value, extra) and the
 * services' sink they go to (LauncherHost.getServices()). No event is uploaded or kept.
 */
public final class LauncherEvents {
    public static final LauncherEvents INSTANCE = new LauncherEvents();

    public final EventSink eventSink = new EventSink() {
    };

    public static void send(int category, int action, int value, Object extra, EventSink sink) {
        // Nothing is sent: analytics is not rebuilt.
    }
}
