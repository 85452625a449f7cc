package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Immutable WildcardType with at most one upper and one lower bound. A lower bound makes the
 * upper bound Object.
 */
public final class WildcardTypeImpl implements WildcardType, Serializable {
    private static final long serialVersionUID = 0;
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1 || upperBounds.length != 1) {
            throw new IllegalArgumentException("Unsupported wildcard bounds");
        }
        if (lowerBounds.length == 1) {
            AppUtils5.checkNotPrimitive(lowerBounds[0]);
            this.lowerBound = AppUtils5.canonicalizeType(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            AppUtils5.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = AppUtils5.canonicalizeType(upperBounds[0]);
        }
    }

    @Override
    public final Type[] getUpperBounds() {
        return new Type[]{upperBound};
    }

    @Override
    public final Type[] getLowerBounds() {
        return lowerBound != null ? new Type[]{lowerBound} : new Type[0];
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof WildcardType && AppUtils5.typesEqual(this, (WildcardType) other);
    }

    @Override
    public final int hashCode() {
        // Matches the hash of the bound arrays, as other WildcardType implementations use.
        return (lowerBound != null ? lowerBound.hashCode() + 31 : 1) ^ (upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        if (lowerBound != null) {
            return "? super " + AppUtils5.typeToString(lowerBound);
        }
        return upperBound == Object.class ? "?" : "? extends " + AppUtils5.typeToString(upperBound);
    }
}
