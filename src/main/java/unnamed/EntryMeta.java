package unnamed;

/**
 * Metadata of a list or cache entry: where it came from, when, whether it is on, its priority and
 * how many items it stands for.
 */
public class EntryMeta {
    public String source;
    public long timestamp;
    public boolean enabled;
    public int priority;
    public int count;

    public EntryMeta() {
    }

    public EntryMeta(String source, long timestamp, boolean enabled, int priority, int count) {
        this.source = source;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.priority = priority;
        this.count = count;
    }
}
