package unnamed;

import java.util.Map;

/**
 * Helpers of the first-run settings restore (SettingsRestoreTask): getValidatedString reads one
 * option of the draft, putQueryValue stores one
 * chosen option in its setting and records it, by key, in the restore's value map
 * (target.first), the same steps the task takes for the icon shape.
 */
public abstract class AppHelpers {
    private AppHelpers() {
    }

    /**
     * The draft's value for the option key when that option of the draft's mode accepts it, else
     * null. A value that needs pro gives the option's default instead.
     */
    public static String getValidatedString(FirstRunDraft draft, String key) {
        SettingGroup setting = ThemeOptions.findSetting(draft.mode, key);
        String value = draft.options == null ? null : (String) draft.options.get(key);
        if (setting == null || !setting.accepts(value)) {
            return null;
        }
        return setting.isRestricted(value) ? setting.defaultValue() : value;
    }

    /** The stored value kept within [min, max]; an unset value gives min. */
    public static int clamp(Integer value, int min, int max) {
        if (value == null) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    /** Notes a settings change for the review prompt when the prompt may be shown. */
    public static void maybeRecordSettingsChange(String event) {
        AppUiHelper.recordSettingsChangeIfEligible(event);
    }

    /** Rethrows a fatal error (VM, linkage); any other throwable returns for the caller to log. */
    public static void logThrowable(Throwable error) {
        AppUtils6.throwIfFatal(error);
    }

    public static void putQueryValue(CachedResourceValue setting, Object value, ResourceHolder target) {
        if (!setting.trySetValue(value)) {
            setting.setValue(value);
        }
        ((Map) target.first).put(setting.cacheKey, value);
    }
}
