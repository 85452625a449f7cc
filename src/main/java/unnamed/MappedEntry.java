package unnamed;

import java.util.HashMap;

/**
 * A cache entry holding one map, created empty by AppComponents.
 */
public final class MappedEntry extends CacheEntry {
    public HashMap map;
}
