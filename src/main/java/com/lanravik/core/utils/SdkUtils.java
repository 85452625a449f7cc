package com.lanravik.core.utils;

import android.os.Build;

/** Platform version checks. */
public final class SdkUtils {
    private SdkUtils() {
    }

    /** Android 12 (S, API 31) or later. */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
