package unnamed;

import android.os.Build;

/**
 * Small shared helpers: the SDK check that caller checks use, the package part of a
 * "prefix|package" key, and the bridge the home activity publishes while it lives.
 */
public final class CallerMarker {
    /** Set by DnaLauncher in onCreate and cleared in onDestroy. */
    public static volatile AppBridge sharedInstance;

    private CallerMarker() {
    }

    /** The marker log calls ask whether a call is forced through. */
    public static final CallerMarker instance = new CallerMarker();

    /** Whether a log call at level is forced through for loggerName though disabled: no logging context here forces one. */
    public boolean mark(String loggerName, java.util.logging.Level level, boolean enabled) {
        return false;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The text after the first '|' ("0|com.app" gives "com.app"); a key without one is returned whole, null gives "". */
    public static String extractSuffixAfterPipe(String key) {
        if (key == null) {
            return "";
        }
        int pipe = key.indexOf('|');
        return pipe < 0 ? key : key.substring(pipe + 1);
    }
}
