package unnamed;

import java.util.HashSet;

/**
 * A cache entry holding two sets, both created empty by AppComponents.
 */
public final class SetPairEntry extends CacheEntry {
    public HashSet first;
    public HashSet second;
}
