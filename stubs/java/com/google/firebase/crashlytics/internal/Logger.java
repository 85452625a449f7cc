package com.google.firebase.crashlytics.internal;

import android.util.Log;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. This is its logger, which writes to the Android log.
public class Logger {
    private static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void v(String text) {
        Log.v(tag, text);
    }

    public void d(String text) {
        Log.d(tag, text);
    }

    public void i(String text) {
        Log.i(tag, text);
    }

    public void w(String text) {
        Log.w(tag, text);
    }

    public void w(String text, Throwable throwable) {
        Log.w(tag, text, throwable);
    }

    public void e(String text) {
        Log.e(tag, text);
    }

    public void e(String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }
}
