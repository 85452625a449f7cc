package unnamed;

/**
 * A value made by its initializer on first use, once, under a lock.
 */
public final class LazyValue2 {
    private static final Object UNSET = new Object();
    private LazyValue initializer;
    private volatile Object value = UNSET;

    public LazyValue2(LazyValue initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    public final boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
