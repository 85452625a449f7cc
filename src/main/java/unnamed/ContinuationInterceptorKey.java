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
