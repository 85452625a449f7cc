package com.lanravik.launcher.dna.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.setting.backup.MmkvKeyRegistry;

import java.util.Map;
import java.util.Set;

/**
 * Base of the user settings classes. Values live in one preferences file, reached through the
 * nested KeyValueStore; a getter with a default returns the default until the key is written.
 */
public abstract class UserConfigBase {
    public static final String PREFS_NAME = "dna_user_config";

    public final Gson gson = new Gson();

    /**
     * Registers the keys this source stores for a backup, each with the type its value is stored
     * under. The settings classes share one file, so each registers what the file holds.
     */
    public void registerBackupKeys(MmkvKeyRegistry registry) {
        for (Map.Entry<String, ?> entry : KeyValueStore.prefs().getAll().entrySet()) {
            Object value = entry.getValue();
            registry.register(entry.getKey(), value instanceof Set ? Set.class : value.getClass());
        }
    }

    /** The key-value store behind the settings classes. */
    public static final class KeyValueStore {
        private KeyValueStore() {
        }

        public static SharedPreferences prefs() {
            return DnaLauncherApp.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        public static boolean contains(String key) {
            return prefs().contains(key);
        }

        public static String decodeString(String key) {
            return prefs().getString(key, null);
        }

        public static String decodeString(String key, String defaultValue) {
            return prefs().getString(key, defaultValue);
        }

        public static boolean decodeBool(String key, boolean defaultValue) {
            return prefs().getBoolean(key, defaultValue);
        }

        public static int decodeInt(String key, int defaultValue) {
            return prefs().getInt(key, defaultValue);
        }

        public static long decodeLong(String key, long defaultValue) {
            return prefs().getLong(key, defaultValue);
        }

        public static float decodeFloat(String key, float defaultValue) {
            return prefs().getFloat(key, defaultValue);
        }

        public static void encode(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        public static void encode(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }

        public static void encode(String key, int value) {
            prefs().edit().putInt(key, value).apply();
        }

        public static void encode(String key, long value) {
            prefs().edit().putLong(key, value).apply();
        }

        public static void encode(String key, float value) {
            prefs().edit().putFloat(key, value).apply();
        }
    }
}
