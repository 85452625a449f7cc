/*
 * Pairs a CacheHost with an initially empty HashMap and holds no logic of its own.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedCache {
    public final CacheHost host;
    public final HashMap entries;

    public KeyedCache(CacheHost host) {
        this.host = host;
        this.entries = new HashMap<>();
    }
}
