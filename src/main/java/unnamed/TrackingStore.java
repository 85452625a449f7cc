package unnamed;

/**
 * A store of closeable resources for one tracked type; tracking says whether sizes are counted.
 */
public final class TrackingStore extends CloseableStore {
    public final boolean tracking;

    public TrackingStore(boolean tracking) {
        this.tracking = tracking;
    }
}
