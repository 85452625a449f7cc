package unnamed;

/** A cached entry: its key and the uptime at which it was stamped. */
public class Entry {
    public final Object id;
    public final long timestamp;

    public Entry(Object id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }
}
