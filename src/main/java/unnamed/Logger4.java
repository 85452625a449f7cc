package unnamed;

import android.util.Log;

/**
 * A prompt shower that DefaultLoggerHolder hands out (the default shows nothing), plus the
 * logging and failure helpers that the rest of the code calls statically. The failure helpers
 * never return normally.
 */
public interface Logger4 {

    String TAG = "Launcher";

    /**
     * Shows this logger's prompt over the host and reports back through screen. False when
     * nothing was shown.
     */
    default boolean handleEvent(ComponentContext host, DispatchingHandler screen) {
        return false;
    }

    static void log(String message) {
        Log.i(TAG, message);
    }

    static void warn(String message) {
        Log.w(TAG, message);
    }

    static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Fails a backup step with the given BackupException code.
     */
    static void error(int code, String message) throws BackupException {
        throw new BackupException(code, message);
    }

    static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    static void n(String message) {
        throw new IllegalArgumentException(message);
    }

    static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }

    static void raise(String message) {
        throw new IllegalStateException(message);
    }

    static void reject(String message) {
        throw new IllegalStateException(message);
    }

    static void abort(String message) {
        throw new IllegalStateException(message);
    }

    static void reportError(String message) {
        throw new IllegalStateException(message);
    }
}
