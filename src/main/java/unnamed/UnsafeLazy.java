package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;

/**
 * Lazy value without any locking, for use from one thread: the initializer runs on the first
 * getValue and is then dropped.
 */
public final class UnsafeLazy implements Lazy, Serializable {
    /** A Function0 or a LazyValue; null once the value is computed. */
    public Object initializer;
    public Object value;

    @Override
    public final Object getValue() {
        Object init = initializer;
        if (init != null) {
            value = init instanceof Function0 ? ((Function0) init).invoke() : ((LazyValue) init).invoke();
            initializer = null;
        }
        return value;
    }

    @Override
    public final boolean isInitialized() {
        return initializer == null;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
