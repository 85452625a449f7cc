/*
 * Adapter factory that handles only the raw Object type, giving an ObjectValueAdapter built from
 * the engine and the stored flavor; every other type gets null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectAdapterFactory implements JsonTypeAdapterFactory {
    public final int flavor;

    public ObjectAdapterFactory(final int flavor) {
        this.flavor = flavor;
    }

    @Override
    public final ValueAdapter create(final JsonEngine engine, final TypeToken typeToken) {
        if (typeToken.getRawType() == Object.class) {
            return new ObjectValueAdapter(engine, flavor);
        }
        return null;
    }
}
