package unnamed;

import android.util.TypedValue;

/**
 * A TypedValue per thread, for resource lookups that must not allocate each time.
 */
public final class TypedValueHolder {
    public static final ThreadLocal<TypedValue> threadLocal = ThreadLocal.withInitial(TypedValue::new);

    private TypedValueHolder() {
    }
}
