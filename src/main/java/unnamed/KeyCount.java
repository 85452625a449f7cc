package unnamed;

/**
 * A key and the count left on it, as ObjectRegistry.releaseKey reports it (0 once the key is
 * removed).
 */
public final class KeyCount {
    public final String key;
    public final int count;

    public KeyCount(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
