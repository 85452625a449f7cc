package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Maps (key class, primitive class) pairs to the constructors that build primitives.
 */
public final class PrimitiveConstructorRegistry {
    public final java.util.HashMap a;
    public final java.util.HashMap b;

    /**
     * The copies keep later builder changes out of this registry.
     */
    public PrimitiveConstructorRegistry(ly1 builder) {
        // Copies the builder's maps.
        this.a = new java.util.HashMap<>(builder.a);
        this.b = new java.util.HashMap<>(builder.b);

    }

    /**
     * Provides a primitive for a given key.
     */
    public final Object a(jp6 key, Class clazz)
            throws GeneralSecurityException {
        // The lookup uses the key's runtime class, so each key subclass needs its own entry.
        zj4 KeyAndPrimClass = new zj4(key.getClass(), clazz);
        if (this.a.containsKey(
                KeyAndPrimClass)) {
            uj4 constructor = (uj4) this.a.get(KeyAndPrimClass);
            return constructor.c.f(
                    key);
        }
        // A missing pair is logged and throws.
        Logger2.logError(KeyAndPrimClass, " available, see https://developers.google.com/tink/faq/registration_errors", "No PrimitiveConstructor for ");
        throw new GeneralSecurityException("No PrimitiveConstructor for " + KeyAndPrimClass + " available");
    }
}
