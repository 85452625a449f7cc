package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The core keeps logs, keys and
// exceptions by handing them to FirebaseCrashlytics.
public class CrashlyticsCore {
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<String> internalKeys = new ArrayList<>();
    private volatile SettingsProvider settingsProvider;
    private volatile boolean initialized;

    public static String getVersion() {
        return "19.0.0-local";
    }

    /** Finishes setting up; true when it was set up by this call. */
    public static Boolean b(CrashlyticsCore core) {
        boolean first = !core.initialized;
        core.initialized = true;
        return first;
    }

    /** Records a non-fatal exception. */
    public static void c(CrashlyticsCore core, Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /** Logs a message. */
    public static void d(CrashlyticsCore core, String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /** Sets up with the settings provider, on the worker. */
    public static void f(CrashlyticsCore core, SettingsProvider provider) {
        core.settingsProvider = provider;
        core.initialized = true;
    }

    /** Sets a custom key. */
    public static void g(CrashlyticsCore core, String key, String value) {
        synchronized (core.customKeys) {
            core.customKeys.put(key, value);
        }
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    /** Sets several custom keys. */
    public static void h(CrashlyticsCore core, Map<String, String> keys) {
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            g(core, entry.getKey(), entry.getValue());
        }
    }

    /** Records a non-fatal exception with extra keys. */
    public static void i(CrashlyticsCore core, Throwable throwable, Map<String, String> keys) {
        h(core, keys);
        c(core, throwable);
    }

    /** Sets up with the settings provider, on the caller's thread. */
    public static void j(CrashlyticsCore core, SettingsProvider provider) {
        f(core, provider);
    }

    /** Sets an internal key. */
    public static void k(CrashlyticsCore core, String key, String value) {
        synchronized (core.internalKeys) {
            core.internalKeys.add(key + "=" + value);
        }
    }

    public Map<String, String> getCustomKeys() {
        synchronized (customKeys) {
            return new LinkedHashMap<>(customKeys);
        }
    }

    public SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }
}
