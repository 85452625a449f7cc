package unnamed;

/** Throwing helpers for checks that end a method when they fail. */
public final class ExceptionHelper {

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** An Error is thrown as it is; other failures come back unchecked for the caller to throw. */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }

    /** A theme export or import that cannot go on. */
    public static void themeError(ThemeErrorCode code, String message) throws ThemeException {
        throw new ThemeException(code, message);
    }

    /** An unknown enum-like value: the key builders fail as their other checks do. */
    public static void failUnknown(Object value, String prefix) {
        AppLogger.fail(prefix + value);
    }
}
