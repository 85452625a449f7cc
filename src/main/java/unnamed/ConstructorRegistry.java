/*
 * Keeps primitive constructors and wrapper factories in a registry held by an AtomicReference and
 * updated copy-on-write. Each writer holds the instance lock while it builds a fresh
 * ObjectRegistry from the current PrimitiveRegistry snapshot, changes it, wraps it in a new
 * PrimitiveRegistry and publishes it with set. A reader calling registry.get() therefore sees
 * either the whole old snapshot or the whole new one.
 */
package unnamed;

import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ConstructorRegistry {
    public static final ConstructorRegistry instance =
            new ConstructorRegistry();
    public final AtomicReference registry;

    public ConstructorRegistry() {
        registry = new AtomicReference<>(
            new PrimitiveRegistry(
                new ObjectRegistry(1)));
    }

    /**
     * Synchronized so that two writers can't both start from the same snapshot, which would let
     * one update overwrite the other.
     */
    public final synchronized void register(PrimitiveConstructor constructor) {
        PrimitiveRegistry primitiveRegistry = (PrimitiveRegistry) registry.get();
        ObjectRegistry objectRegistry = new ObjectRegistry(primitiveRegistry);
        HashMap typeSlot = objectRegistry.groups;
        if (constructor == null) {
            ErrorReporter.reportNull("primitive constructor must be non-null");
        } else {
            // Entries are keyed by the pair of key class and primitive class. A second constructor
            // for the same pair leaves the first in place, and it is reported unless it is the
            // very same object. A new snapshot is published in every case, including null input.
            PrimitiveKey key = new PrimitiveKey(constructor.getKeyClass(), constructor.getPrimitiveClass());
            if (typeSlot.containsKey(key)) {
                PrimitiveConstructor existing = (PrimitiveConstructor) typeSlot.get(key);
                if (!existing.equals(constructor) || constructor != existing) {
                    AppLog.report(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
                }
            } else {
                typeSlot.put(key, constructor);
            }
        }

        PrimitiveRegistry primitiveRegistry2 = new PrimitiveRegistry(objectRegistry);
        registry.set(primitiveRegistry2);
    }

    public final synchronized void addFactory(WrapperSpec factory) {
        ObjectRegistry objectRegistry = new ObjectRegistry((PrimitiveRegistry) registry.get());
        objectRegistry.register(factory);
        PrimitiveRegistry primitiveRegistry = new PrimitiveRegistry(objectRegistry);
        registry.set(primitiveRegistry);
    }
}
