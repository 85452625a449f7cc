package unnamed;

/**
 * A line kept in a history store with the time it was added; AppComponents also registers an
 * empty one as a cache entry kind.
 */
public final class RecentEntry extends CacheEntry {
    public final String text;
    public final long timestamp;

    public RecentEntry() {
        this(null, 0L);
    }

    public RecentEntry(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return text;
    }
}
