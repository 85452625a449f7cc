package unnamed;

/**
 * Base for values defined entirely by key(): equals, hashCode and toString all delegate to it, so
 * two instances of different subclasses with equal keys compare equal.
 */
public abstract class KeyedValue {
    public KeyedValue() {}

    public abstract KeyType key();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof KeyedValue) return key().equals(((KeyedValue) obj).key());
        return false;
    }

    @Override
    public final int hashCode() {
        return key().hashCode();
    }

    @Override
    public final String toString() {
        return key().toString();
    }

    public KeyedValue(int ignored) {}
}
