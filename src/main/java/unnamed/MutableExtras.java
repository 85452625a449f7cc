package unnamed;

import java.util.LinkedHashMap;

/** Creation extras that can still be added to, starting from a copy of the given ones. */
public final class MutableExtras extends OrderedRegistry {
    public final LinkedHashMap map = entries;

    public MutableExtras(OrderedRegistry initial) {
        if (initial != null) {
            map.putAll(initial.entries);
        }
    }
}
