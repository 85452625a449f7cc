package unnamed;

import android.util.Log;

/**
 * One level of a monitor's log (for example its warning or error log). Messages go to logcat at
 * that level under the monitor's tag; arguments are appended after the message.
 */
public final class MonitorLogger {
    public final String tag;
    public final int priority;

    public MonitorLogger(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public final boolean isLoggable() {
        return Log.isLoggable(tag, priority);
    }

    public final void logMessage(String message) {
        write(message, null, null, null);
    }

    public final void logWithArg(Object arg, String message) {
        write(message, arg, null, null);
    }

    public final void logWithArgs(Object arg1, Object arg2, String message) {
        write(message, arg1, arg2, null);
    }

    public final void logWithArgs(Object arg1, Object arg2, Object arg3, String message) {
        write(message, arg1, arg2, arg3);
    }

    private void write(String message, Object arg1, Object arg2, Object arg3) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        String separator = ": ";
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            if (arg == null) {
                continue;
            }
            text.append(separator).append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
            separator = ", ";
        }
        Log.println(priority, tag, text.toString());
    }
}
