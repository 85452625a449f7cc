package com.lanravik.core.utils;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import unnamed.CoreApplication;

/**
 * The home role through RoleManager (API 29 and up): whether it exists, whether this app holds
 * it, and which app is the home app now.
 */
public final class RoleHelper {
    private RoleHelper() {
    }

    /** The role manager, or null below API 29 or when the service is missing. */
    public static RoleManager getRoleManager(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        return context.getSystemService(RoleManager.class);
    }

    public static boolean isRoleAvailable(RoleManager roleManager) {
        return roleManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    /** True when this app holds the home role. */
    public static boolean isRoleHeld(RoleManager roleManager) {
        return roleManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }

    /**
     * The package of the current home app: the one the HOME intent resolves to by default, or
     * null when none is chosen (the chooser would open).
     */
    public static String getRoleHolder(RoleManager roleManager) {
        Context context = CoreApplication.instance;
        if (context == null) {
            return null;
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.packageName;
    }
}
