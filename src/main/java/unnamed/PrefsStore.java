package unnamed;

/**
 * The app's key-value preferences under the names that the settings pages use; reads and writes
 * go to the one CacheStore.
 */
public final class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private static CacheStore store() {
        return CacheStore.getInstance();
    }

    public final Object get(Object defaultValue, String key) {
        return store().getWithFallback(defaultValue, key);
    }

    public final Object getValue(Object defaultValue, String key) {
        return store().getWithFallback(defaultValue, key);
    }

    public final Object getWithFallback(Object defaultValue, String key) {
        return store().getWithFallback(defaultValue, key);
    }

    /** Reads without blocking (see CacheStore.peek). */
    public final Object peek(Object defaultValue, String key) {
        return store().peek(defaultValue, key);
    }

    public final void put(Object value, String key) {
        store().putAsync(value, key);
    }

    public final void putValue(Object value, String key) {
        store().putAsync(value, key);
    }

    public final void putAsync(Object value, String key) {
        store().putAsync(value, key);
    }

    public final void putLong(long value, String key) {
        store().putAsync(Long.valueOf(value), key);
    }
}
