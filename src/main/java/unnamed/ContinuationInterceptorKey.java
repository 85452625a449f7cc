package unnamed;

/**
 * A key object compared by identity: the key under which a continuation interceptor sits in a
 * coroutine context, and the default key of extension schemas. kind tells the instances apart.
 */
public final class ContinuationInterceptorKey implements ElementKey {
    public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey(0);
    /** Stands in a JSON path for an entry that holds no name or index (kind 1). */
    public static final ContinuationInterceptorKey PLACEHOLDER = new ContinuationInterceptorKey(1);

    public final int kind;

    /** Kind 20's shared cache (CacheHolder3): what it holds for each context. */
    private final java.util.WeakHashMap<Object, Object> cached = new java.util.WeakHashMap<>();

    /** Drops what kind 20's cache holds for context, so it is built again on the next read. */
    public synchronized void refresh(Object context) {
        cached.remove(context);
    }

    public void clearFor(Object context) {
        refresh(context);
    }

    public ContinuationInterceptorKey(int kind) {
        this.kind = kind;
    }

    /**
     * Extensions can only be read from a message that exists.
     */
    public static void extensionsOf(Object message) {
        if (message == null) {
            throw new NullPointerException("message");
        }
    }
}
