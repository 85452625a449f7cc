package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads colours from the context's theme, and whether the current wallpaper wants dark text over
 * it. One shared instance is kept in the service registry.
 */
public final class ThemeResolver {
    /** WallpaperColors.HINT_SUPPORTS_DARK_TEXT. */
    private static final int HINT_SUPPORTS_DARK_TEXT = 1;

    public ThemeResolver() {
    }

    /** The colour a theme attribute names, or 0 when the theme does not set it. */
    public static int getColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0;
    }

    /** True when the home wallpaper's colours ask for dark text (API 27 and up; false before). */
    public boolean isDarkText(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            return false;
        }
        try {
            WallpaperColors colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            return colors != null && (colors.getColorHints() & HINT_SUPPORTS_DARK_TEXT) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
