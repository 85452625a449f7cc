package unnamed;

/** Thrown by a provider that has no value for the key it was asked for. */
public final class ValueUnavailableException extends RuntimeException {
    public final Object key;

    public ValueUnavailableException(Object key) {
        super("No value available for " + key);
        this.key = key;
    }
}
