package unnamed;

import java.util.Map;

/**
 * Helpers of the first-run settings restore (SettingsRestoreTask): putQueryValue stores one
 * chosen option in its setting and records it, by key, in the restore's value map
 * (target.first), the same steps the task takes for the icon shape.
 */
public abstract class AppHelpers {
    private AppHelpers() {
    }

    public static void putQueryValue(CachedResourceValue setting, Object value, ResourceHolder target) {
        if (!setting.trySetValue(value)) {
            setting.setValue(value);
        }
        ((Map) target.first).put(setting.cacheKey, value);
    }

    public static void putQueryValue(SettingItem setting, Object value, ResourceHolder target) {
        if (!setting.trySetValue(value)) {
            setting.set(value);
        }
        ((Map) target.first).put(setting.key, value);
    }
}
