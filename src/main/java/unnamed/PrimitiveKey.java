package unnamed;

import java.util.Objects;

/** A primitive registry's key: the key class and the primitive class a constructor serves. */
public final class PrimitiveKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrimitiveKey && ((PrimitiveKey) o).keyClass == keyClass && ((PrimitiveKey) o).primitiveClass == primitiveClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type " + primitiveClass.getSimpleName();
    }
}
