/*
 * Decides per raw class whether a type is left out of JSON serialization or deserialization, and
 * acts as a type-adapter factory that wraps excluded types in a DelegatingTypeAdapter. create asks
 * excludeClass once for each direction and returns null, declining the type, when neither
 * direction excludes it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExcluder implements JsonTypeAdapterFactory, Cloneable {
    public static final ClassExcluder INSTANCE =
        new ClassExcluder();
    public final List serializationStrategies;
    public final List deserializationStrategies;

    public ClassExcluder() {
        List strategies = Collections.EMPTY_LIST;
        serializationStrategies = strategies;
        deserializationStrategies = strategies;
    }

    /**
     * Only deserialization is restricted here: a non-enum class that is not static and is
     * anonymous or local is excluded. For example, a `new Runnable() {}` written inside an
     * instance method gives true when serializing is false and false when serializing is true.
     * Enums skip the check entirely.
     */
    public final boolean excludeClass(Class clazz, boolean serializing) {
        if (!serializing) {
            if (!Enum.class.isAssignableFrom(clazz)) {
                ReflectionAccessor accessor = ReflectionSupport.accessor;
                int modifiers = clazz.getModifiers();
                if (!Modifier.isStatic(modifiers)
                    && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
                    return true;
                }
            }
        }

        // Both lists are the shared empty list set in the constructor, so no element is found and
        // the method falls through to false.
        Iterator strategyIterator = (serializing ? serializationStrategies : deserializationStrategies).iterator();
        if (strategyIterator.hasNext()) {
           throw ConcatHelpers.iteratorCastError(strategyIterator);
        }
        return false;
    }

    @Override
    public final Object clone() {
        try {
            return (ClassExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.reportError(e);
            return null;
        }
    }

    @Override
    public final JsonTypeAdapter create(JsonContext gson, TypeToken type) {
        boolean skipSerialize;
        boolean skipDeserialize;
        Class rawType = type.getRawType();
        skipSerialize = excludeClass(rawType, true);
        skipDeserialize = excludeClass(rawType, false);
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        // Watch the flag order: skipDeserialize is passed before skipSerialize in this constructor
        // call.
        return new DelegatingTypeAdapter(this, skipDeserialize, skipSerialize, gson, type);
    }
}
