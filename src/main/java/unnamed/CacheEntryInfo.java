/*
 * Immutable record of a cached entry. It takes id, title, author and tag directly and copies
 * source, timestamp, enabled flag and priority out of an EntryMeta.
 */
package unnamed;

public final class CacheEntryInfo {

    public final boolean enabled;

    public final String id;

    public final String source;

    public final int priority;

    public final String tag;

    public final String title;

    public final long timestamp;

    public final String author;

    /**
     * meta must be non-null. Its four fields are copied once here, so later changes to that
     * EntryMeta object do not show up.
     */
    public CacheEntryInfo(String id, String title, String author, EntryMeta meta, String tag) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.source = meta.source;
        this.timestamp = meta.timestamp;
        this.enabled = meta.enabled;
        this.priority = meta.priority;
        this.tag = tag;
    }
}
