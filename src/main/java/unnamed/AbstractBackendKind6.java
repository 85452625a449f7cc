// Kind 6 of AbstractBackend, moved out of it: a copy of a logging library's log-site map (per-log-site values in a ConcurrentHashMap, dropping grouping metadata: MetadataBase has no size/getKey/remove); nothing builds kind 6 (no subclass passes 6 to super) and nothing calls getOrCreate, so it stays out of the build (left-out.txt).
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

final class AbstractBackendKind6 {
            case 6:
                this.backingStore = new ConcurrentHashMap<>();
                return;

    // Cache Management

    /**
     * Retrieves the cached value for the given key, creating and caching a new instance if absent.
     *
     * @param key unique identifier for this entry
     * @param onEvictCallback metadata whose entries equal to {@link MetadataKeys#EXCLUDED_KEY}
     *        are removed when this call stores a new value
     * @return the cached or newly created value
     */
    public Object getOrCreate(LogSiteKey key, MetadataBase onEvictCallback) {
        ConcurrentHashMap map = (ConcurrentHashMap) backingStore;
        Object existing = map.get(key);
        if (existing != null) {
            return existing;
        }
        Object candidate = createValue();
        Object raced = map.putIfAbsent(key, candidate);
        if (raced == null) {
            // This thread successfully inserted the new value.
            int count = onEvictCallback.size();
            for (int i = 0; i < count; i++) {
                Object value = onEvictCallback.getKey(i);
                if (MetadataKeys.EXCLUDED_KEY.equals(value)) {
                    onEvictCallback.remove(i);
                }
            }
            return candidate;
        } else {
            // Another thread raced us. Discard our candidate and use theirs.
            return raced;
        }
    }

    /** Creates a new instance of the cached resource when the key is not yet present. */
    public abstract Object createValue();
}
