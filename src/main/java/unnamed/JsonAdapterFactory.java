/*
 * Gson adapter factory for types whose raw class carries JsonAdapterAnnotation. create reads the
 * annotation, then bindAdapter builds the named class through the constructor source. A
 * TypeAdapter is used directly, while a factory is asked to create one for the requested type.
 * Factories may be shared per raw type through a concurrent cache, and the result is wrapped
 * null-safe when the annotation asks for it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

public final class JsonAdapterFactory implements JsonTypeAdapterFactory {
    /**
     * Shared marker factory; the static block builds one more instance and does not keep it.
     */
    public static final DummyTypeAdapterFactory DUMMY_FACTORY = new DummyTypeAdapterFactory(0);
    public final ConcurrentHashMap adapterCache;
    public final AppController constructorConstructor;

    static {
        new DummyTypeAdapterFactory(0);
    }

    public JsonAdapterFactory(AppController consentController) {
        this.constructorConstructor = consentController;
        this.adapterCache = new ConcurrentHashMap();
    }

    public final TypeAdapter bindAdapter(AppController consentController, Gson gson, TypeToken typeToken, JsonAdapterAnnotation jsonAdapterAnnotation, boolean z) {
        // Builds a fresh instance of the annotation's value class; the true flag is passed through
        // to the constructor source.
        Object instance = consentController.get(TypeToken.get(jsonAdapterAnnotation.value()), true).construct();
        boolean nullSafe = jsonAdapterAnnotation.nullSafe();
        TypeAdapter typeAdapter;
        if (instance instanceof TypeAdapter) {
            typeAdapter = (TypeAdapter) instance;
        } else {
            // Any instance that is neither a TypeAdapter nor a factory is rejected with
            // IllegalArgumentException.
            if (!(instance instanceof JsonTypeAdapterFactory)) {
                throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + typeToken.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            }
            JsonTypeAdapterFactory jsonTypeAdapterFactory = (JsonTypeAdapterFactory) instance;
            // With caching on, putIfAbsent keeps only the first factory stored for a raw type. A
            // later or racing call reuses that stored factory and drops its own instance.
            if (z) {
                Class rawType = typeToken.getRawType();
                JsonTypeAdapterFactory previous = (JsonTypeAdapterFactory) this.adapterCache.putIfAbsent(rawType, jsonTypeAdapterFactory);
                if (previous != null) {
                    jsonTypeAdapterFactory = previous;
                }
            }
            typeAdapter = jsonTypeAdapterFactory.create(gson, typeToken);
        }
        // A null adapter is returned as is, so a factory can decline the type without failing.
        return (typeAdapter == null || !nullSafe) ? typeAdapter : typeAdapter.nullSafe();
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        JsonAdapterAnnotation jsonAdapterAnnotation = (JsonAdapterAnnotation) typeToken.getRawType().getAnnotation(JsonAdapterAnnotation.class);
        // Returning null tells Gson this factory does not handle the type.
        if (jsonAdapterAnnotation == null) {
            return null;
        }
        return bindAdapter(this.constructorConstructor, gson, typeToken, jsonAdapterAnnotation, true);
    }
}
