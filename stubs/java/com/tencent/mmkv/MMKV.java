package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Stand-in for MMKV, the key-value store: the served package needs its native library, which
// does not load off an Android device, so this one keeps its values in SharedPreferences.
// Each value is stored under its key with a one-letter type tag, so it reads back as written.
public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = mmkvWithID("mmkv.default");
        }
        return defaultInstance;
    }

    public static MMKV mmkvWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public boolean encode(String key, boolean value) {
        return put(key, "z" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "i" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "l" + value);
    }

    public boolean encode(String key, float value) {
        return put(key, "f" + value);
    }

    public boolean encode(String key, double value) {
        return put(key, "d" + value);
    }

    public boolean encode(String key, String value) {
        return value == null ? remove(key) : put(key, "s" + value);
    }

    public boolean encode(String key, byte[] value) {
        return value == null ? remove(key) : put(key, "b" + Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            return remove(key);
        }
        prefs.edit().putStringSet(key, new HashSet<>(value)).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = raw(key, 'z');
        return raw == null ? defaultValue : Boolean.parseBoolean(raw);
    }

    public int decodeInt(String key, int defaultValue) {
        String raw = raw(key, 'i');
        return raw == null ? defaultValue : Integer.parseInt(raw);
    }

    public long decodeLong(String key, long defaultValue) {
        String raw = raw(key, 'l');
        if (raw == null) {
            raw = raw(key, 'i');
        }
        return raw == null ? defaultValue : Long.parseLong(raw);
    }

    public float decodeFloat(String key, float defaultValue) {
        String raw = raw(key, 'f');
        return raw == null ? defaultValue : Float.parseFloat(raw);
    }

    public double decodeDouble(String key, double defaultValue) {
        String raw = raw(key, 'd');
        if (raw == null) {
            raw = raw(key, 'f');
        }
        return raw == null ? defaultValue : Double.parseDouble(raw);
    }

    public String decodeString(String key, String defaultValue) {
        String raw = raw(key, 's');
        return raw == null ? defaultValue : raw;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public byte[] decodeBytes(String key) {
        String raw = raw(key, 'b');
        return raw == null ? null : Base64.decode(raw, Base64.NO_WRAP);
    }

    public Set<String> decodeStringSet(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : null;
    }

    private boolean put(String key, String tagged) {
        prefs.edit().putString(key, tagged).apply();
        return true;
    }

    private boolean remove(String key) {
        prefs.edit().remove(key).apply();
        return true;
    }

    /** The stored text of a value of the given type, or null when the key holds another type. */
    private String raw(String key, char tag) {
        Map<String, ?> all = prefs.getAll();
        Object value = all.get(key);
        if (!(value instanceof String)) {
            return null;
        }
        String s = (String) value;
        return !s.isEmpty() && s.charAt(0) == tag ? s.substring(1) : null;
    }
}
