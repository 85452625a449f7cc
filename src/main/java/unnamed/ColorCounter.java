package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * Counts settings changes for the applied launcher theme. Each change moves the applied theme's
 * version on, so a theme colour worked out before the change (ResultTask kind 5 carries the version
 * it was started with) is dropped instead of applied.
 */
public final class ColorCounter {
    /** Theme id to the current version of its settings; guarded by ColorCounter.class. */
    public static final HashMap pendingVersions = new HashMap();
    /** How many changes were counted. */
    public static int count;

    private ColorCounter() {
    }

    public static void onKeysChanged(Context context, Collection keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        String themeId = WallpaperStateUtils.getAppliedThemeId();
        synchronized (ColorCounter.class) {
            count++;
            if (!TextUtils.isEmpty(themeId)) {
                Integer version = (Integer) pendingVersions.get(themeId);
                pendingVersions.put(themeId, version == null ? 1 : version + 1);
            }
        }
    }

    public static void notifyChanged(Context context, Set keys) {
        onKeysChanged(context, keys);
    }
}
