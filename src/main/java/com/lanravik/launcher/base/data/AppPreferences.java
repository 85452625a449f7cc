package com.lanravik.launcher.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanravik.launcher.one.home.DnaLauncherApp;

/**
 * The app's own small preferences (e.g. whether the dock uses a custom colour, and that colour),
 * in one preferences file.
 */
public class AppPreferences {
    public static final String PREFS_NAME = "app_preferences";
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public SharedPreferences prefs() {
        return DnaLauncherApp.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean get(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public SharedPreferences.Editor edit() {
        return prefs().edit();
    }
}
