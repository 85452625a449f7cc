package unnamed;

import android.util.Log;

/**
 * The measurement component's log: one channel per level and purpose. Errors and warnings go
 * out at their own priority; the process type and version code tag persisted messages.
 */
public final class LogService {
    public static final String TAG = "Measurement";

    public final Object component;
    /** 'C' in the main process, 'c' elsewhere, 0 until known. */
    public char processType;
    public long versionCode = -1L;

    public final WrapHaps9 error = new WrapHaps9(TAG, Log.ERROR);
    public final WrapHaps9 warnings = new WrapHaps9(TAG, Log.WARN);
    public final WrapHaps9 info = new WrapHaps9(TAG, Log.INFO);
    public final WrapHaps9 logger = new WrapHaps9(TAG, Log.VERBOSE);
    // The names that the level dispatch of MultiRoleAdapter.log uses: flagged and alternate
    public final WrapHaps9 debug = new WrapHaps9(TAG, Log.DEBUG);

    public LogService(Object component) {
        this.component = component;
    }

    /** The tag that every channel writes under. */
    public String getLogTag() {
        return TAG;
    }

    /** An app id as a log value: the id itself, or null (left out of the line) when there is none. */
    public static String formatAppId(String appId) {
        return appId;
    }

    public static long parseLong(String value) {
        return Long.parseLong(value);
    }

    /** The message followed by each non-null value; throwables give their message. */
    public static String formatMessage(boolean forStorage, String message, Object first, Object second, Object third) {
        StringBuilder sb = new StringBuilder(message == null ? "" : message);
        String separator = ": ";
        for (Object value : new Object[] {first, second, third}) {
            if (value == null) {
                continue;
            }
            sb.append(separator).append(formatValue(forStorage, value));
            separator = ", ";
        }
        return sb.toString();
    }

    private static String formatValue(boolean forStorage, Object value) {
        if (value instanceof Throwable) {
            Throwable t = (Throwable) value;
            String text = forStorage ? t.getClass().getName() : t.toString();
            return t.getMessage() != null && forStorage ? text + ": " + t.getMessage() : text;
        }
        if (value instanceof Long && forStorage) {
            // Stored values are rounded to their order of magnitude.
            long n = (Long) value;
            if (Math.abs(n) < 100) {
                return String.valueOf(n);
            }
            String digits = String.valueOf(Math.abs(n));
            long low = (long) Math.pow(10, digits.length() - 1);
            return (n < 0 ? "-" : "") + low + "..." + (low * 10 - 1);
        }
        return String.valueOf(value);
    }
}
