package common;

import java.util.function.Supplier;

/** Picks a tint: the item's own value when it has one, else the fallback's. */
public final class TintResolver {
    private TintResolver() {
    }

    public static Object resolve(Object value, Supplier<?> fallback) {
        return value != null ? value : fallback.get();
    }
}
