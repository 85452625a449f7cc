package unnamed;

import android.util.Log;

import java.util.NoSuchElementException;

/**
 * Static helpers for a failed check. report(Throwable) only logs and returns; every other one
 * throws the exception that its callers' check calls for, so the code after a call is not reached.
 */
public final class Failures {
    public static final String TAG = "Failures";

    private Failures() {
    }

    /** A backup export or restore step failed; code is BackupException's stage code. */
    public static void failLocal(int code, String message) throws BackupException {
        throw new BackupException(code, message);
    }

    public static void report(Throwable error) {
        Log.w(TAG, error);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void invalid(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new RuntimeException(message);
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportUnset(String message) {
        throw new IllegalStateException(message);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissing(String message) {
        throw new NullPointerException(message);
    }
}
