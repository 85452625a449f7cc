package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/** Creates primitives from keys with the constructors copied from an {@link ObjectRegistry}. */
public final class PrimitiveRegistry {
    public final HashMap constructors;
    public final HashMap wrappers;

    public PrimitiveRegistry(ObjectRegistry registry) {
        constructors = new HashMap<>(registry.groups);
        wrappers = new HashMap<>(registry.entries);
    }

    public final Object getPrimitive(Object key, Class primitiveClass) throws GeneralSecurityException {
        PrimitiveKey keyClassWithId = new PrimitiveKey(key.getClass(), primitiveClass);
        if (constructors.containsKey(keyClassWithId)) {
            // Only Tink key classes are registered, so a key found here is one.
            return ((PrimitiveConstructor) constructors.get(keyClassWithId)).constructPrimitive((Key) key);
        }
        AppLogger.logError(keyClassWithId, " available, see https://developers.google.com/tink/faq/registration_errors", "No PrimitiveConstructor for ");
        return null;
    }
}
