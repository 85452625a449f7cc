package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The data stores of the process, by class (or by key for keyed stores).
 */
public final class StoreRegistry {
    public final ConcurrentHashMap<Object, Object> stores = new ConcurrentHashMap<>();

    public final void register(Object key, Object store) {
        stores.put(key, store);
    }
}
