package com.a.a;

import android.util.Log;

// Stand-in for a logging helper under a short name: it writes to the Android log.
public final class f {
    private static final String TAG = "Logger";

    private f() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
