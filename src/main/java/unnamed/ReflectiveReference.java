/*
 * Holds a callable reference's receiver, owner class, name and signature for serialization, with a
 * transient cache of the reflected callable that subclasses build in compute.
 */
package unnamed;

import java.io.Serializable;

public abstract class ReflectiveReference implements ReflectedCallable, Serializable {
    public transient ReflectedCallable cachedReflection;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public ReflectiveReference(Object receiver, Class<?> owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * Top-level owners resolve to a PackageSupplier for the class, others through
     * ReflectionHelper.classFor.
     */
    public final ClassSupplier getReflected() {
        if (this.isTopLevel) {
            ReflectionHelper.factory.getClass();
            return new PackageSupplier(this.owner);
        }
        return ReflectionHelper.classFor(this.owner);
    }

    public abstract ReflectedCallable compute();
}
