package com.lanravik.launcher.dna.user;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app library's own list of apps (their keys, in the order they were added) and its theme
 * switch. The list is edited in memory and written by save().
 */
public class DisplayPrefs extends UserConfigBase {
    private static final String KEY_APPS = "display_apps";
    private static final String KEY_THEME = "display_theme_enabled";

    private static final DisplayPrefs INSTANCE = new DisplayPrefs();

    private List<String> apps;

    public static DisplayPrefs getInstance() {
        return INSTANCE;
    }

    private DisplayPrefs() {
    }

    private synchronized List<String> apps() {
        if (apps == null) {
            String json = KeyValueStore.decodeString(KEY_APPS);
            List<String> stored = json == null ? null : gson.fromJson(json, new TypeToken<List<String>>() { }.getType());
            apps = stored != null ? new ArrayList<>(stored) : new ArrayList<>();
        }
        return apps;
    }

    public synchronized List<String> getApps() {
        return new ArrayList<>(apps());
    }

    public synchronized boolean hasItems() {
        return !apps().isEmpty();
    }

    public synchronized void addApp(String appKey) {
        if (!apps().contains(appKey)) {
            apps().add(appKey);
        }
    }

    public synchronized void removeApp(String appKey) {
        apps().remove(appKey);
    }

    public synchronized void save() {
        KeyValueStore.encode(KEY_APPS, gson.toJson(apps()));
    }

    public boolean isThemeEnabled() {
        return KeyValueStore.decodeBool(KEY_THEME, false);
    }

    public void setThemeEnabled(boolean enabled) {
        KeyValueStore.encode(KEY_THEME, enabled);
    }
}
