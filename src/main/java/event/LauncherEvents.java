package event;

/**
 * Events the launcher hands to its pages (BaseOs.onLauncherEvent).
 */
public final class LauncherEvents {
    private LauncherEvents() {
    }

    /** One launcher event, told apart by its type. */
    public static class Event {
        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }
}
