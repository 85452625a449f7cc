package com.lanravik.core.utils;

import android.content.res.Configuration;

import com.lanravik.launcher.one.home.DnaLauncherApp;

/**
 * Theme queries that need no view: whether the app runs in night mode.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static boolean isDarkMode() {
        int night = DnaLauncherApp.instance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
