/*
 * Immutable description of a named cache entry with its order, limit and flags.
 */
package unnamed;

public final class CacheEntryConfig
{
    public final int flags;
    public final int limit;
    public final String name;
    public final int order;
    
    public CacheEntryConfig(final String name, final int order, final int limit) {
        this.name = name;
        this.order = order;
        this.limit = limit;
        // The three-argument form leaves flags at -1, so -1 means no flags were given.
        this.flags = -1;
    }
    
    public CacheEntryConfig(final String name, final int order, final int limit, final int flags) {
        this.name = name;
        this.order = order;
        this.limit = limit;
        this.flags = flags;
    }
}
