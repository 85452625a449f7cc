package unnamed;

/**
 * Data access over one table of the database: lruCache inserts Event rows.
 */
public final class LruCacheCampaignTracker {
    public final RoomDatabase source;
    public final ItemCache lruCache;

    public LruCacheCampaignTracker(RoomDatabase source, ItemCache lruCache) {
        this.source = source;
        this.lruCache = lruCache;
    }
}
