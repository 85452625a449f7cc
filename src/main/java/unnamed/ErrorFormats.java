package unnamed;

/**
 * Reports a rejected argument: throws IllegalArgumentException with prefix, the value and suffix
 * (the component graph's "Multiple components provide X." check).
 */
public final class ErrorFormats {
    private ErrorFormats() {
    }

    public static void reportIllegal(Object value, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }
}
