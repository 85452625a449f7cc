package unnamed;

import android.util.Log;

/**
 * Failure and warning helpers of the crypto and proto code. An instance only carries its kind.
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

    public static void warn(String tag, String message, boolean withTrace) {
        if (withTrace) {
            Log.w(tag, message, new Throwable());
        } else {
            Log.w(tag, message);
        }
    }

    /** A state the code cannot be in. */
    public static void report() {
        throw new IllegalStateException("Unreachable state");
    }

    public static void error() {
        throw new IllegalStateException();
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A when/switch that met a value it has no branch for. */
    public static void logUnsupported() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
