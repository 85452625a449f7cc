/*
 * Wraps one fixed value so that get returns it every time. Equality and hashing follow the wrapped
 * value, and null is allowed, so two suppliers of equal values compare equal and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier<T extends Object> implements Provider3<T>, Serializable {
    private static final long serialVersionUID = 0;
    public final T value;

    public ConstantSupplier(T t) {
        this.value = t;
    }

    @Override
    public final T get() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier other = (ConstantSupplier) obj;
            return java.util.Objects.equals(this.value, other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 + value.hashCode(), or 31 when the value is null.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.value + ")";
    }
}
