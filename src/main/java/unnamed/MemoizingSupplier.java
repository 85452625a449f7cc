/*
 * Wraps a ValueProvider2 so that the delegate's result is computed once and then served from a
 * cache to every caller and thread. It uses double-checked locking, so once initialization is
 * done, calls skip the lock entirely.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class MemoizingSupplier implements ValueProvider2, Serializable {
    public final ValueProvider2 delegate;
    /**
     * Both cached fields are transient, so a deserialized copy starts uninitialized and calls the
     * delegate again on first get.
     */
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs on volatile read of
    // "initialized".
    public transient Object value;

    public MemoizingSupplier(ValueProvider2 delegate) {
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If delegate.get throws, initialized stays false and the next call retries; a
                    // null result is cached like any other value.
                    Object t = delegate.get();
                    value = t;
                    // The volatile flag must be written after value, or a lock-free reader could
                    // see true before the value is visible.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return "Suppliers.memoize("
                + (initialized ? "<supplier that returned " + value + ">" : delegate)
                + ")";
    }

    private static final long serialVersionUID = 0L;
}
