package unnamed;

import java.lang.reflect.Type;
import java.util.NoSuchElementException;

/**
 * Static helpers for failed checks; each one throws. report ends a theme export or import with a
 * ThemeException carrying its error code; the others are the generic-type checks of GridUtils.
 */
public final class Assertions {

    private Assertions() {
    }

    public static void report(ThemeErrorCode code, String message) throws ThemeException {
        throw new ThemeException(code, message);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void failUnresolved() {
        throw new NoSuchElementException();
    }

    public static void failUnexpectedType(String prefix, Type type, String middle, String typeName) {
        throw new IllegalArgumentException(prefix + type + middle + typeName);
    }

    public static void failUnexpectedTypeOf(StringBuilder prefix, String middle, String typeName) {
        throw new IllegalArgumentException(prefix.append(middle).append(typeName).toString());
    }
}
