package unnamed;

import java.io.IOException;

/**
 * Checks on decoded values.
 */
public final class TypeChecks {
    /** A decoded drawable of an unexpected type fails the decode; the message names it. */
    public static void rejectDrawable(Object drawable, String message) throws IOException {
        throw new IOException(message + drawable);
    }
}
