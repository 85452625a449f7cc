/*
 * A Gson-style TypeAdapterFactory that decides, per class, whether to skip serializing or
 * deserializing it. create returns null unless at least one direction is excluded; otherwise it
 * wraps both flags in a TypeAdapterWrapper. Both exclusion lists are the same empty list, so the
 * only exclusion that can apply is deserialization of a non-enum, non-static anonymous or local
 * class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExclusionFactory implements TypeAdapterFactory, Cloneable {
    public static final ClassExclusionFactory INSTANCE = new ClassExclusionFactory();
    public final List serializationExclusions = Collections.EMPTY_LIST;
    public final List deserializationExclusions = serializationExclusions;

    public final boolean excludeClass(Class cls, boolean serialize) {
        if (!serialize && !Enum.class.isAssignableFrom(cls)) {
            ReflectionAccessor accessor = ReflectionSupport.accessor;
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        // The list for the requested direction is empty, so the loop ends at once. An element
        // would make ErrorUtils.unexpectedElement's result be thrown.
        Iterator iterator = (serialize ? this.serializationExclusions : deserializationExclusions).iterator();
        if (iterator.hasNext()) {
            throw ErrorUtils.unexpectedElement(iterator);
        }
        return false;
    }

    @Override
    public Object clone() {
        try {
            // The copy is shallow and shares both lists. Because the class implements Cloneable,
            // super.clone does not throw here.
            return (ClassExclusionFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger3.report(e);
            return null;
        }
    }

    @Override
    public JsonAdapter create(AdsConfigLock adsConfigLock, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        boolean skipSerialize = excludeClass(rawType, true);
        // Each direction is checked separately; a class excluded only for deserialization gets a
        // wrapper with skipDeserialize true and skipSerialize false.
        boolean skipDeserialize = excludeClass(rawType, false);
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new TypeAdapterWrapper(this, skipDeserialize, skipSerialize, adsConfigLock, typeToken);
    }
}
