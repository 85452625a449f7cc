package unnamed;

import android.util.Log;

/**
 * Failure helpers: the coded forms throw a CodedException with the given code, the others throw the
 * matching runtime exception; report(value, message) only logs. An instance only carries its kind.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    public final int kind;

    public DebugLog(int kind) {
        this.kind = kind;
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(int code, String message) throws CodedException {
        throw new CodedException(message, code);
    }

    public static void log(int code, String message) throws CodedException {
        throw new CodedException(message, code);
    }

    /** The coded failure of a backup step (the retro settings parser reports through this). */
    public static void backupFailure(int code, String message) throws BackupException {
        throw new BackupException(code, message);
    }

    public static void i(int code, String message) throws CodedException {
        throw new CodedException(message, code);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message, Class<?> type, Throwable cause) {
        throw new RuntimeException(message + type, cause);
    }

    public static void report(Object value, String message) {
        Log.w(TAG, message + value);
    }

    public static void reportInvalidArgument() {
        throw new IllegalArgumentException();
    }

    public static void reportInvalidValue(String message, int value) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }
}
