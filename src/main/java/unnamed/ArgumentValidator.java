package unnamed;

import java.util.List;

/**
 * Argument-count checks for the script engine's built-in functions; a wrong count throws
 * IllegalArgumentException naming the function, as ErrorReporter.error does for other script
 * errors.
 */
public final class ArgumentValidator {

    private ArgumentValidator() {
    }

    public static void requireAtLeast(String function, int min, List args) {
        if (args.size() < min) {
            throw new IllegalArgumentException(function + " expects at least " + min + " arguments, got " + args.size());
        }
    }

    public static void requireExactly(String function, int count, List args) {
        requireAtLeast(function, count, args);
        requireAtMost(function, count, args);
    }

    public static void requireAtMost(String function, int max, List args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(function + " expects at most " + max + " arguments, got " + args.size());
        }
    }
}
