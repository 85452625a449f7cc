package unnamed;

import android.util.Log;

/**
 * The launcher's log: short static calls that write to the Android log under one tag, or under
 * the tag given. enabled turns on info lines; initialized is set once the logger has been
 * registered with the app runtime (INSTANCE is what is registered).
 */
public final class Logger {
    public static final String TAG = "Launcher";
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";

    public static volatile boolean enabled;
    public static volatile boolean initialized;
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    /** A log tag for a component, prefixed and cut to the length the Android log accepts. */
    public static String createTag(String name) {
        String tag = TAG_PREFIX + name;
        return tag.length() <= MAX_TAG_LENGTH ? tag : tag.substring(0, MAX_TAG_LENGTH);
    }

    public static void info(String tag, String message, boolean force) {
        if (enabled || force) {
            Log.i(tag, message);
        }
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void errorWithValue(Object value, String message) {
        Log.e(TAG, message + value);
    }

    /** A problem worth reporting: logged as a warning under the given tag. */
    public static void report(String tag, String message, boolean force) {
        Log.w(tag, message);
    }
}
