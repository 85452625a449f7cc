/*
 * Bundles a key with the two values that collided on it and builds the exception that reports the
 * collision.
 */
package unnamed;

/**
 * A key with two conflicting values.
 */
public final class DuplicateEntry {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateEntry(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        // For key a with values 1 and 2 the message reads "Multiple entries with same key: a=1 and
        // a=2".
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + firstValue + " and " + key + "=" + secondValue);
    }
}
