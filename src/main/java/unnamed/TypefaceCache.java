package unnamed;

public final class TypefaceCache extends ActionDispatcher {
    /**
     * Two independent instances for regular and bold, each constructed with capacity 16.
     */
    public static final TypefaceCache regularCache = new TypefaceCache(16);
    public static final TypefaceCache boldCache = new TypefaceCache(16);

    public TypefaceCache(int capacity) {
        super(capacity);
    }
}
