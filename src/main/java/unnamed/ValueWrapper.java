package unnamed;

/**
 * Holds one value as it was handed over; copy gives a new wrapper of the same value.
 */
public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Object copy() {
        return new ValueWrapper(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ValueWrapper && java.util.Objects.equals(((ValueWrapper) other).value, value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
