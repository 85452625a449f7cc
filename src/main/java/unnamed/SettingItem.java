/*
 * Represents one stored setting by its key and default value, caching the value in a volatile
 * field backed by CacheStore. Reads fill the cache from the store the first time they find it null
 * and reuse it after that, while refreshValue rereads every time. setValue updates the cache and
 * writes asynchronously. trySetValue writes at once and changes the cache only if the write
 * succeeds, and resetValue stores the default. The short-named methods delegate to these.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class SettingItem {
    public final Object defaultValue;
    public final String key;
    /** The key, under the name that the settings pages read it by. */
    public final String cacheKey;
    public volatile Object cachedValue;

    public SettingItem(int keyRes, Object defaultValue) {
        // Resolves the key from a string resource, so DnaLauncherApp.instance must already be set
        // when this runs.
        key = DnaLauncherApp.instance.getResources().getString(keyRes);
        cacheKey = key;
        this.defaultValue = defaultValue;
    }

    public SettingItem(Object defaultValue, String key) {
        this.key = key;
        this.cacheKey = key;
        this.defaultValue = defaultValue;
    }

    /** The value used while none is stored. */
    public final Object getDefaultValue() {
        return defaultValue;
    }

    public final Object getValue() {
        // If the store yields null, the cache stays empty and each later call queries the store
        // again.
        if (cachedValue == null) {
            cachedValue = CacheStore.getInstance().getWithFallback(defaultValue, key);
        }
        return cachedValue;
    }

    public final Object get() {
        return getValue();
    }

    /** Reads the stored value afresh, as refreshValue does. */
    public final Object readValue() {
        return refreshValue();
    }

    public final Object value() {
        return getValue();
    }

    public final boolean trySet(Object obj) {
        return trySetValue(obj);
    }

    public final void set(Object obj) {
        setValue(obj);
    }

    public final Object refreshValue() {
        cachedValue = CacheStore.getInstance().getWithFallback(defaultValue, key);
        return cachedValue;
    }

    public final void setValue(Object obj) {
        cachedValue = obj;
        // The cache changes before the asynchronous write, so reads see the new value at once.
        CacheStore.getInstance().putAsync(obj, key);
    }

    public final boolean trySetValue(Object obj) {
        boolean z = CacheStore.getInstance().putNow(obj, key);
        if (z) {
            cachedValue = obj;
        }
        return z;
    }

    public final void resetValue() {
        cachedValue = defaultValue;
        CacheStore.getInstance().putAsync(defaultValue, key);
    }
}
