package unnamed;

import android.util.Log;

/**
 * Static helpers that report a failed check. Those named log..., warn, record, error, report()
 * and reportSkipped only log and return; all others throw the exception that the check's kind
 * calls for. Two-part messages are given as (value, prefix) and read prefix + value.
 */
public final class ErrorReporter5 {
    public static final String TAG = "ErrorReporter";

    private ErrorReporter5() {
    }

    // Logging helpers.

    public static void report() {
        Log.w(TAG, "Unexpected state", new IllegalStateException());
    }

    public static void reportSkipped() {
        Log.w(TAG, "Skipped unexpected state");
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void record(String message) {
        Log.i(TAG, message);
    }

    public static void logMessage(String message) {
        Log.w(TAG, message);
    }

    public static void logUnexpected() {
        Log.w(TAG, "Unexpected value");
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logException(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    // Throwing helpers.

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void report(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void reportFatal(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwError(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failWith(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void reportException(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void failState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    // A branch that cannot be taken was.
    public static void reportUnreachable() {
        throw new IllegalStateException("Unreachable");
    }

    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void cyclicGraph(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportFailure() {
        throw new IllegalStateException("Operation failed");
    }

    public static void reportUnexpected() {
        throw new IllegalStateException("Unexpected state");
    }

    public static void reportUnhandled() {
        throw new IllegalStateException("Unhandled value");
    }

    /** Finished listeners are never registered; one being present is a broken state. */
    public static void dispatchFinished() {
        throw new IllegalStateException("Unexpected finished listener");
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    public static void raiseWith(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void reportWithPrefix(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwParseError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportWarning(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportRemaining(int remaining, String prefix) {
        throw new IllegalArgumentException(prefix + remaining);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwMissing(String name) {
        throw new NullPointerException(name);
    }

    public static void missingView(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void throwOutOfRange(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void reportImmutable() {
        throw new UnsupportedOperationException("Immutable");
    }
}
