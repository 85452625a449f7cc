package unnamed;

/**
 * Data access over one table of the database: lruCache inserts Event rows.
 */
public final class LruCacheCampaignTracker {
    public final e05 source;
    public final ItemCache lruCache;

    public LruCacheCampaignTracker(e05 source, ItemCache lruCache) {
        this.source = source;
        this.lruCache = lruCache;
    }
}
