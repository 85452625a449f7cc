package unnamed;

/**
 * The non-serializable form of MemoizingSupplier: asks delegate once, on the first get, keeps the
 * value (null included) and drops the delegate.
 */
public final class LazyMemoizingSupplier implements ValueProvider2 {
    public volatile ValueProvider2 delegate;
    private volatile boolean initialized;
    // Visibility piggy-backs on the volatile write of initialized.
    private Object value;

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object result = delegate.get();
                    value = result;
                    initialized = true;
                    delegate = null;
                    return result;
                }
            }
        }
        return value;
    }
}
