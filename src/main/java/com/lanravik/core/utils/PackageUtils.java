package com.lanravik.core.utils;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.Locale;

/**
 * Package name helpers shared by the app lists and the icon caches.
 */
public final class PackageUtils {

    /** Trailing segments that mark a build variant of the same app rather than another app. */
    private static final String[] VARIANT_SUFFIXES = {
            ".debug", ".beta", ".alpha", ".dev", ".preview", ".canary", ".nightly",
            ".lite", ".go", ".free", ".pro", ".plus"
    };

    private PackageUtils() {
    }

    /**
     * Gives a form of the package name that variants of one app share: trimmed, lower case and
     * without one trailing variant segment (".debug", ".beta", ".lite" and the like). Null or empty
     * gives "". Two names with equal normalized forms are taken as probably the same app.
     */
    public static String normalize(String packageName) {
        if (TextUtils.isEmpty(packageName)) return "";
        String name = packageName.trim().toLowerCase(Locale.ROOT);
        for (String suffix : VARIANT_SUFFIXES) {
            // The suffix is only dropped when something that still looks like a package is left.
            if (name.endsWith(suffix) && name.length() > suffix.length()
                    && name.substring(0, name.length() - suffix.length()).indexOf('.') > 0) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }

    /**
     * The time the package was last installed or updated, in milliseconds. An unknown package or
     * any other failure gives 0, so that every cached record counts as up to date.
     */
    public static long getUpdateTime(String packageName) {
        if (TextUtils.isEmpty(packageName)) return 0L;
        try {
            PackageInfo info = DnaLauncherApp.instance.getPackageManager().getPackageInfo(packageName, 0);
            return info.lastUpdateTime;
        } catch (Exception e) {
            return 0L;
        }
    }
}
