/*
 * Holds the holo settings as CachedResourceValues keyed by string resources, each with a default,
 * plus static helpers that clamp or validate raw numbers into the ranges those settings accept.
 * The top widget and dock default to visible on narrow screens, judged from
 * DnaLauncherApp.instance when the object is built. updateScreenVisibility recomputes that for a
 * given Context and writes it only to keys that have no stored Boolean.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

public final class HoloSettings extends GestureConfigBase {
    public final CachedResourceValue autoSpin = new CachedResourceValue(R.string.setting_holo_auto_spin, false);
    public final CachedResourceValue sensorMotion = new CachedResourceValue(R.string.setting_holo_sensor_motion, false);
    /**
     * Evaluated at field initialisation, so DnaLauncherApp.instance must already be set when
     * HoloSettings is constructed.
     */
    public final CachedResourceValue topWidgetVisible = new CachedResourceValue(R.string.setting_holo_top_widget_visible, Boolean.valueOf(isNarrowScreen(DnaLauncherApp.instance)));
    public final CachedResourceValue dockVisible = new CachedResourceValue(R.string.setting_holo_dock_visible, Boolean.valueOf(isNarrowScreen(DnaLauncherApp.instance)));
    public final CachedResourceValue sensitivity = new CachedResourceValue(R.string.setting_holo_sensitivity, 75);
    public final CachedResourceValue scale = new CachedResourceValue(R.string.setting_holo_scale, 75);
    public final CachedResourceValue iconSize = new CachedResourceValue(R.string.setting_holo_icon_size, 100);
    public final CachedResourceValue labelSize = new CachedResourceValue(R.string.setting_holo_label_size, 100);
    public final CachedResourceValue edgeIconRatio = new CachedResourceValue(R.string.setting_holo_edge_icon_ratio, 618);
    public final CachedResourceValue inertiaDamping = new CachedResourceValue(R.string.setting_holo_inertia_damping, 15);
    public final CachedResourceValue effect = new CachedResourceValue(R.string.setting_holo_effect, 1);
    public final CachedResourceValue displayMode = new CachedResourceValue(R.string.setting_holo_display_mode, 1);
    public final CachedResourceValue iconRotationMode = new CachedResourceValue(R.string.setting_holo_icon_rotation_mode, 0);

    /**
     * Range 318..918; for example 1000 gives 918, 200 gives 318, and the default 618 is unchanged.
     */
    public static int clampEdgeIconRatio(int i) {
        return Math.max(318, Math.min(i, 918));
    }

    /**
     * Range 5..30; for example 0 gives 5 and 40 gives 30.
     */
    public static int clampInertiaDamping(int i) {
        return Math.max(5, Math.min(i, 30));
    }

    /**
     * Range 45..99; for example 100 gives 99.
     */
    public static int clampLabelSize(int i) {
        return Math.max(45, Math.min(i, 99));
    }

    /**
     * Range 60..120; for example the default 75 is unchanged and 150 gives 120.
     */
    public static int clampSensitivity(int i) {
        return Math.max(60, Math.min(i, 120));
    }

    // The names the theme import/export code uses for the clamps above (the ranges
    // HoloSettingsPreviewView applies: touch sensitivity 45..99, icon and label sizes 60..120).
    public static int clampIconSize(int i) {
        return clampSensitivity(i);
    }

    public static int normalizeSize(int i) {
        return clampSensitivity(i);
    }

    public static int normalizeSensitivity(int i) {
        return clampLabelSize(i);
    }

    public static int normalizeInertiaDamping(int i) {
        return clampInertiaDamping(i);
    }

    public static int normalizeEdgeIconRatio(int i) {
        return clampEdgeIconRatio(i);
    }

    public static int normalizeDisplayMode(int i) {
        return validateEffect(i);
    }

    /**
     * False only for a validated mode of 2; an out-of-range 7 validates to 1 and so counts as
     * enabled.
     */
    public static boolean isDisplayModeEnabled(int i) {
        return validateEffect(i) != 2;
    }

    public static boolean isNarrowScreen(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        int i2 = displayMetrics.heightPixels;
        // Zero or negative dimensions count as narrow. Otherwise the short side over the long side
        // decides, whatever the orientation: 1080×2400 gives 0.45, which is narrow, while
        // 1600×1800 gives about 0.89, which is not.
        return i <= 0 || i2 <= 0 || ((float) Math.min(i, i2)) / ((float) Math.max(i, i2)) < 0.8f;
    }

    public static int validateEffect(int i) {
        // 0, 1 and 2 pass unchanged; anything else, for example -1 or 5, becomes 1.
        return (i == 0 || i == 1 || i == 2) ? i : 1;
    }

    public final void updateScreenVisibility(Context context) {
        boolean isNarrowScreen = isNarrowScreen(context);
        // Each key is checked separately, and a key that already has a stored Boolean keeps it.
        if (!CacheStore.getInstance().contains(Boolean.class, this.topWidgetVisible.key)) {
            this.topWidgetVisible.trySetValue(isNarrowScreen);
        }
        if (CacheStore.getInstance().contains(Boolean.class, this.dockVisible.key)) {
            return;
        }
        this.dockVisible.trySetValue(isNarrowScreen);
    }
}
