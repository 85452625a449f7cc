/*
 * Mutable record of a cache key, a timestamp and three state flags.
 */
package unnamed;

public final class CacheEntryInfo2 {
    public String key;
    public long timestamp;
    public boolean hasValue;
    public boolean complete;
    public boolean enabled;
}
