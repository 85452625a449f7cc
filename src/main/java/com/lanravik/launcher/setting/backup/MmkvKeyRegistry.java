package com.lanravik.launcher.setting.backup;

import java.util.HashMap;
import java.util.Map;

/**
 * The MMKV keys a backup carries, each with the value type it is stored under (Boolean.class,
 * Integer.class, Long.class, Float.class, Double.class, String.class, byte[].class or Set.class).
 * The settings sources register their keys (registerBackupKeys); BackupManager exports only the
 * registered keys and writes numbers back with the registered type.
 */
public class MmkvKeyRegistry {
    public final Map<String, Class<?>> types = new HashMap<>();

    public void register(String key, Class<?> type) {
        types.put(key, type);
    }

    /** The registered type of key, or null when no source registered it. */
    public Object getType(String key) {
        return types.get(key);
    }
}
