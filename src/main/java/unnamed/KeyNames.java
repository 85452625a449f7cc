package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Classifies key names by string. Every check compares against literals or tests for null first,
 * so a null name returns false.
 */
public abstract class KeyNames {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        // Set of the known key names; it is built but not kept.
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                "soft_left", "soft_right",
                "up", "down", "left", "right",
                "center", "call", "end", "star", "hash",
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")));
    }

    /**
     * Returns true if {@code keyName} is "center" or if {@link #isDirectionKey} would return true
     * for {@code keyName}.
     */
    public static boolean isCenterKey(String keyName) {
        // True for exactly "center", "up", "down", "left" and "right".
        return "center".equals(keyName) || isDirectionKey(keyName);
    }

    /**
     * Returns true if {@code flags} is set and maps to mode 1 or 3 to 7, and {@code keyName} is
     * "up" or "down".
     */
    public static boolean isVerticalKeyForMode(int flags, String keyName) {
        // NO_FLAGS skips the mode lookup entirely. Modes 0 and 2 never match.
        if (flags != NO_FLAGS) {
            int mode = MathUtils.toIndex(flags);
            if ((mode == 1 || mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 7)
                    && ("up".equals(keyName) || "down".equals(keyName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if {@code keyName} is one of: "left", "up", "right", or "down".
     */
    public static boolean isDirectionKey(String keyName) {
        // True for "up", "down", "left" and "right" only.
        return "up".equals(keyName)
                || "down".equals(keyName)
                || isHorizontalKey(keyName);
    }

    /**
     * Returns true if {@code keyName} is "left" or "right".
     */
    public static boolean isHorizontalKey(String keyName) {
        return "left".equals(keyName) || "right".equals(keyName);
    }

    /**
     * Returns {@code true} if {@code keyName} is a single digit between and including {@code 0} and
     * {@code 9}.
     */
    public static boolean isDigitKey(String keyName) {
        // "7" is true, while "07", "" and "a" are false.
        return keyName != null
                && keyName.length() == 1
                && keyName.charAt(0) >= '0'
                && keyName.charAt(0) <= '9';
    }

    /**
     * Returns {@code true} if {@code keyName} is a single digit between and including {@code 1} and
     * {@code 9}.
     */
    public static boolean isNonZeroDigit(String keyName) {
        // Like isDigitKey but excludes "0", so "0" is false and "9" is true.
        return keyName != null
                && keyName.length() == 1
                && keyName.charAt(0) >= '1'
                && keyName.charAt(0) <= '9';
    }
}
