/*
 * Wraps a non-null String so the key compares, hashes and prints as that string, while staying a
 * separate type from String.
 */
package unnamed;

/**
 * Indicates a String object key
 *
 */
public final class StringKey {

    public final String value;

    public StringKey(String value) {
        // getClass throws NullPointerException on null, so value is never null after construction.
        value.getClass();
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringKey) {
            String otherValue = ((StringKey) obj).value;
            return java.util.Objects.equals(value, otherValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
