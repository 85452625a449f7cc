package unnamed;

import android.util.Log;

/**
 * Log and failure helpers. warn and the one-argument error only log; the two-argument forms
 * report a broken state or an unknown value by throwing. An instance carries only its kind, the
 * role its creator gives it.
 */
public final class Logs {
    public static final String TAG = "Logs";
    public final int kind;

    public Logs(int kind) {
        this.kind = kind;
    }

    public static void warn(String tag, String message, boolean withTrace) {
        if (withTrace) {
            Log.w(tag, message, new Throwable());
        } else {
            Log.w(tag, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** The check failed on subject: throws with the prefix followed by subject. */
    public static void error(String subject, String prefix) {
        throw new IllegalStateException(prefix + subject);
    }

    public static void info(String subject, String prefix) {
        throw new IllegalStateException(prefix + subject);
    }

    public static void failWith(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void failWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
