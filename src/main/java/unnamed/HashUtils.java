package unnamed;

/**
 * Running-hash step: the hash so far times the multiplier, plus the string's hash (0 for null).
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int hashString(int hash, String value, int multiplier) {
        return hash * multiplier + (value == null ? 0 : value.hashCode());
    }
}
