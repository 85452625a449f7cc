/*
 * Hands back one fixed adapter when the requested raw type is exactly either of two classes, and
 * null for every other type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Type adapter factory that returns one adapter for either of two raw types.
 */
public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final Class exactType;
    public final Class matchType;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Class exactType, Class matchType, TypeAdapter adapter) {
        this.exactType = exactType;
        this.matchType = matchType;
        this.adapter = adapter;
    }

    @Override public final TypeAdapter create(Gson gson, TypeToken type) {
        final Class<?> rawType = type.getRawType();
        // Compared by identity, so a subclass or implementation of either class gets null, not the
        // adapter.
        return (rawType == exactType || rawType == matchType)
                ? adapter : null;
    }

    /**
     * Lists matchType before exactType, the reverse of the constructor's order.
     */
    @Override public final String toString() {
        return "Factory[type=" + matchType.getName()
                + "+" + exactType.getName() + ",adapter=" + adapter + "]";
    }
}
