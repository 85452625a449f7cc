package unnamed;

/** The event tracker and the breadcrumb tracker, handed on together. */
public final class TrackerPair {
    public final EventTracker tracker;
    public final EventTracker breadcrumbs;

    public TrackerPair(EventTracker tracker, EventTracker breadcrumbs) {
        this.tracker = tracker;
        this.breadcrumbs = breadcrumbs;
    }
}
