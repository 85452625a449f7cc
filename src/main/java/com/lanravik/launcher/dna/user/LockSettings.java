package com.lanravik.launcher.dna.user;

import android.text.TextUtils;

/**
 * The hide-and-lock pattern: which lock is set (none or pattern) and the pattern itself, as the
 * string PatternLockUtils makes of it. A lock counts as enabled once the pattern lock type is set.
 */
public class LockSettings extends UserConfigBase {
    private static final LockSettings INSTANCE = new LockSettings();

    public static final String lockTypeKey = "lock_type";
    public static final String patternKey = "lock_pattern";

    public final int noLockType = 0;
    public final int patternLockType = 1;

    public static LockSettings getInstance() {
        return INSTANCE;
    }

    public int getLockType() {
        return KeyValueStore.decodeInt(lockTypeKey, noLockType);
    }

    public void setLockType(int type) {
        KeyValueStore.encode(lockTypeKey, type);
    }

    public boolean isLockEnabled() {
        return getLockType() == patternLockType && !TextUtils.isEmpty(getPattern());
    }

    public String getPattern() {
        return KeyValueStore.decodeString(patternKey, "");
    }

    public void setPattern(String pattern) {
        KeyValueStore.encode(patternKey, pattern);
    }

    /** Writes the settings file out now (the setters write in the background). */
    public void save() {
        KeyValueStore.prefs().edit().commit();
    }

    /** Same as save: the lock settings live in the one file, which is written out at once. */
    public void sync() {
        save();
    }
}
