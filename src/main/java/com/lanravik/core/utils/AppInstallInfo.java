package com.lanravik.core.utils;

import android.content.pm.PackageManager;

import unnamed.CoreApplication;

/**
 * Install facts of other packages.
 */
public final class AppInstallInfo {
    private AppInstallInfo() {
    }

    /**
     * When the package was first installed, or 0 when it is not installed.
     */
    public static long getInstallTime(String packageName) {
        try {
            return CoreApplication.instance.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0L;
        }
    }
}
