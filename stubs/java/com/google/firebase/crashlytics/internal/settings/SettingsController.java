package com.google.firebase.crashlytics.internal.settings;

import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.SettingsRequest;
import unnamed.SettingsSpiCall;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The controller keeps the settings
// in memory; settings read from JSON default to a day's life.
public class SettingsController implements SettingsProvider {
    public final SettingsRequest settingsRequest;
    public final SettingsSpiCall settingsSpiCall;
    public final JsonParser settingsJsonParser = new JsonParser();
    public final CachedSettingsIo cachedSettingsIo = new CachedSettingsIo();
    public final AtomicReference<Settings> settings = new AtomicReference<>(new Settings(0L, true));
    public final AtomicReference<Object> settingsTask = new AtomicReference<>();
    private volatile String buildInstanceIdentifier;

    public SettingsController(SettingsRequest settingsRequest, SettingsSpiCall settingsSpiCall) {
        this.settingsRequest = settingsRequest;
        this.settingsSpiCall = settingsSpiCall;
    }

    /** Reads settings from their JSON. */
    public static final class JsonParser {
        public Settings parseSettingsJson(JSONObject json) {
            long ttlSeconds = json.optLong("cache_duration", 86400L);
            long expires = json.optLong("expires_at", System.currentTimeMillis() + ttlSeconds * 1000L);
            boolean collect = json.optJSONObject("features") == null
                    || json.optJSONObject("features").optBoolean("collect_reports", true);
            return new Settings(expires, collect);
        }
    }

    /** Keeps the last settings JSON. */
    public static final class CachedSettingsIo {
        private volatile JSONObject cached;
        private volatile long expiresAtMillis;

        public void writeCachedSettings(long expiresAtMillis, JSONObject json) {
            this.expiresAtMillis = expiresAtMillis;
            this.cached = json;
        }

        public JSONObject readCachedSettings() {
            return cached;
        }
    }

    public void logSettings(JSONObject json, String message) {
        Log.d("FirebaseCrashlytics", message + json);
    }

    public void setStoredBuildInstanceIdentifier(String identifier) {
        buildInstanceIdentifier = identifier;
    }

    public String getStoredBuildInstanceIdentifier() {
        return buildInstanceIdentifier;
    }

    @Override
    public Settings getSettingsSync() {
        return settings.get();
    }
}
