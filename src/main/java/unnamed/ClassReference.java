/*
 * Wraps a Class as a ClassSupplier whose equals and hashCode are those of the wrapped class, so
 * two references to the same class are equal. toString appends a fixed note to the class.
 */
package unnamed;

public final class ClassReference implements ClassSupplier {

    public final Class clazz;

    public ClassReference(Class cls) {
        this.clazz = cls;
    }

    @Override
    public final Class getTargetClass() {
        return this.clazz;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ClassReference)) return false;

        Class otherClazz = ((ClassReference) other).clazz;
        return this.clazz.equals(otherClazz);
    }

    @Override
    public final int hashCode() {
        return this.clazz.hashCode();
    }

    @Override
    public final String toString() {
        return this.clazz + " (Kotlin reflection is not available)";
    }
}
