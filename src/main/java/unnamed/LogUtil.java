package unnamed;

import android.util.Log;

/**
 * Failure and warning helpers of the crypto and proto code. An instance (built with the kind of
 * key it serves) is the primitive creator that a key registry is given.
 */
public final class LogUtil {
    public final int kind;

    public LogUtil(int kind) {
        this.kind = kind;
    }

    public static void warn(String message) {
        Log.w("LogUtil", message);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void lengthTooLarge(int length, int size) {
        throw new IllegalArgumentException("Length too large: " + length + size);
    }
}
