package unnamed;

import android.util.Log;

/**
 * Writes messages of one priority under one tag, each followed by the value that it reports.
 */
public final class WrapHaps9 {
    public final String tag;
    public final int priority;

    public WrapHaps9(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public boolean isLoggable() {
        return Log.isLoggable(tag, priority);
    }

    public void log(String message) {
        if (isLoggable()) {
            Log.println(priority, tag, message);
        }
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    public void logAt(long time, String message) {
        log(message + ": " + time);
    }

    public void logValues(Object first, Object second, String message) {
        log(message + ": " + first + ", " + second);
    }

    public void logMessage(String message, Object first, Object second, Object third) {
        log(LogService.formatMessage(false, message, first, second, third));
    }

    public void error(Throwable error, String message) {
        if (isLoggable()) {
            Log.println(priority, tag, message + "\n" + Log.getStackTraceString(error));
        }
    }

}
