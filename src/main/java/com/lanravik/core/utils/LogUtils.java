package com.lanravik.core.utils;

import android.util.Log;

/**
 * Logcat helpers. Calls without a tag use {@link #TAG}. Nothing here throws: a message that cannot
 * be logged is dropped.
 */
public final class LogUtils {
    public static final String TAG = "Launcher";

    private LogUtils() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Logs under the tag; warning marks a failure worth a warning rather than plain information. */
    public static void logMessage(String tag, String message, boolean warning) {
        if (warning) {
            Log.w(tag, String.valueOf(message));
        } else {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void error(String tag, Throwable error, String message) {
        Log.e(tag, String.valueOf(message), error);
    }
}
