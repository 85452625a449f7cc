package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/** Creates primitives from keys with the constructors copied from an {@link ObjectRegistry}. */
public final class PrimitiveRegistry {
    public final HashMap constructors;
    public final HashMap wrappers;

    public PrimitiveRegistry(ObjectRegistry registry) {
        constructors = new HashMap<>(registry.groups);
        wrappers = new HashMap<>(registry.counts);
    }

    public final Object createPrimitive(BundleUtils key, Class primitiveClass) throws GeneralSecurityException {
        PrimitiveKey keyClassWithId = new PrimitiveKey(key.getClass(), primitiveClass);
        if (constructors.containsKey(keyClassWithId)) {
            return ((KeyManagerRegistry) constructors.get(keyClassWithId)).creator.create(key);
        }
        AppLogger.logError(keyClassWithId, " available, see https://developers.google.com/tink/faq/registration_errors", "No PrimitiveConstructor for ");
        return null;
    }
}
