package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Collects entries in insertion order; build() hands back the same map, read-only from then on.
 */
public final class EntryMapBuilder extends AbstractMap {
    public final LinkedHashMap backing = new LinkedHashMap();
    public boolean built;

    @Override
    public final Object put(Object key, Object value) {
        if (built) {
            throw new UnsupportedOperationException();
        }
        return backing.put(key, value);
    }

    @Override
    public final Object get(Object key) {
        return backing.get(key);
    }

    @Override
    public final Set<Map.Entry> entrySet() {
        return java.util.Collections.unmodifiableMap(backing).entrySet();
    }

    public final Map build() {
        built = true;
        return this;
    }
}
