package unnamed;

import android.util.Log;

/**
 * Reports a state that should not happen (callers go on after it, usually returning null or
 * keeping what they had): the message with the value it concerns, or the error, in the log.
 */
public final class AppLog {
    public static final String TAG = "AppLog";

    private AppLog() {
    }

    /** The message with the offending value appended. */
    public static void fail(Object value, String message) {
        Log.w(TAG, message + value);
    }

    /** A format and its arguments. */
    public static void fail(String format, Object[] args) {
        Log.w(TAG, String.format(format, args));
    }

    public static void report(Throwable error) {
        Log.w(TAG, error);
    }

    public static void report(Object value, String message) {
        Log.w(TAG, message + value);
    }

    public static void v(Object value, String message) {
        Log.w(TAG, message + " " + value);
    }

    /** The context (or value) that lacks what the caller needed. */
    public static void throwWithContext(Object context, String message) {
        Log.e(TAG, message + context);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "unexpected error", error);
    }
}
