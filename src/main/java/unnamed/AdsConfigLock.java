package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.Writer;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The JSON binder of this tree's adapter copies (the request converter, map and element
 * adapters, the exclusion factory): the adapter of a type is the first one its factories make,
 * kept per type.
 */
public final class AdsConfigLock {
    public final List<TypeAdapterFactory> factories;
    private final ConcurrentHashMap<TypeToken, JsonAdapter> adapters = new ConcurrentHashMap<>();

    public AdsConfigLock(List<TypeAdapterFactory> factories) {
        this.factories = factories;
    }

    public JsonAdapter getAdapter(TypeToken type) {
        JsonAdapter cached = adapters.get(type);
        if (cached != null) {
            return cached;
        }
        for (TypeAdapterFactory factory : factories) {
            JsonAdapter adapter = factory.create(this, type);
            if (adapter != null) {
                adapters.put(type, adapter);
                return adapter;
            }
        }
        throw new IllegalArgumentException("No JSON adapter for " + type);
    }

    public JsonWriterLike newJsonWriter(Writer writer) {
        return new JsonWriterLike(writer);
    }
}
