package com.google.firebase.remoteconfig;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import com.google.firebase.internal.LocalTasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;


// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set (or the type's zero value), and fetching finds nothing new.
public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the defaults; each value is kept as text, as Remote Config does. */
    public com.google.android.gms.tasks.Task setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object v = entry.getValue();
                defaults.put(entry.getKey(), v instanceof byte[]
                        ? new String((byte[]) v, StandardCharsets.UTF_8) : String.valueOf(v));
            }
        }
        return LocalTasks.result(null);
    }

    /** Fetches and activates: nothing new is ever fetched, so nothing is activated (false). */
    public com.google.android.gms.tasks.Task fetchAndActivate() {
        return LocalTasks.result(Boolean.FALSE);
    }

    public com.google.android.gms.tasks.Task fetch() {
        return LocalTasks.result(null);
    }

    public com.google.android.gms.tasks.Task activate() {
        return LocalTasks.result(Boolean.FALSE);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? new Value("", VALUE_SOURCE_STATIC) : new Value(value, VALUE_SOURCE_DEFAULT);
        }
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        synchronized (defaults) {
            for (String key : defaults.keySet()) {
                if (prefix == null || key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : getKeysByPrefix(null)) {
            all.put(key, getValue(key));
        }
        return Collections.unmodifiableMap(all);
    }

    /** After a step: the finished task's result is handed on. */
    public static Object e(Object step, Object task) {
        return LocalTasks.resultOf(task);
    }

    /** After a fetch: whether anything was activated (never, here). */
    public static Boolean b(FirebaseRemoteConfig config, com.google.android.gms.tasks.Task fetchTask) {
        return Boolean.FALSE;
    }

    /** After a fetch response: nothing to activate. */
    public static com.google.android.gms.tasks.Task d(ConfigContainer container) {
        return LocalTasks.result(null);
    }

    /** After a fetch response: nothing to activate. */
    public static com.google.android.gms.tasks.Task f(ConfigFetchHandler.FetchResponse response) {
        return LocalTasks.result(null);
    }

    /** After a fetch response: nothing to activate. */
    public static com.google.android.gms.tasks.Task g(ConfigFetchHandler.FetchResponse response) {
        return LocalTasks.result(null);
    }

    /** After setting defaults. */
    public static com.google.android.gms.tasks.Task h(FirebaseRemoteConfig config, Void unused) {
        return LocalTasks.done(null);
    }

    /** Activation from the fetched, active and defaults containers: nothing new is activated. */
    public static com.google.android.gms.tasks.Task i(FirebaseRemoteConfig config, com.google.android.gms.tasks.Task fetched, com.google.android.gms.tasks.Task active, com.google.android.gms.tasks.Task defaultsTask) {
        return LocalTasks.done(Boolean.FALSE);
    }

    /** One value and where it came from. */
    static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_LONG;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.");
            }
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_DOUBLE;
            }
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.");
            }
        }

        @Override
        public String asString() {
            return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_STRING : value;
        }

        @Override
        public byte[] asByteArray() {
            return asString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_BOOLEAN;
            }
            String v = value.trim();
            if (TRUE.matcher(v).matches()) {
                return true;
            }
            if (FALSE.matcher(v).matches()) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
