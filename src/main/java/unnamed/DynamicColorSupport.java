package unnamed;

import com.google.android.material.color.DynamicColors;

/**
 * Whether the system supplies dynamic (wallpaper based) colors, and the theme attribute that
 * names the overlay applying them.
 */
public final class DynamicColorSupport {
    public static final int[] themeOverlayAttrs = {com.google.android.material.R.attr.dynamicColorThemeOverlay};

    private DynamicColorSupport() {
    }

    public static boolean isAvailable() {
        return DynamicColors.isDynamicColorAvailable();
    }
}
