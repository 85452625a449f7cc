package com.lanravik.core.utils;

import android.content.Context;
import android.text.TextUtils;

import unnamed.CoreApplication;

/** Whether this app is the home app the system opens now. */
public final class DefaultLauncherChecker {
    private DefaultLauncherChecker() {
    }

    public static boolean isDefaultLauncher() {
        Context context = CoreApplication.instance;
        if (context == null) {
            return false;
        }
        return TextUtils.equals(context.getPackageName(), RoleHelper.getRoleHolder(RoleHelper.getRoleManager(context)));
    }
}
