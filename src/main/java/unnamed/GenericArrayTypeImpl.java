package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object other) {
        // Any GenericArrayType can be equal to this one, not only this class, because the check
        // goes through AppUtils5.typesEqual.
        return other instanceof GenericArrayType && AppUtils5.typesEqual(this, (GenericArrayType) other);
    }

    @Override
    public int hashCode() {
        // The hash uses only the component type, and equal array types share a component.
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        return AppUtils5.typeToString(componentType) + "[]";
    }
}
