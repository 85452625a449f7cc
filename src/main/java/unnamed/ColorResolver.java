package unnamed;

import android.content.Context;
import android.graphics.Color;

/** Colours a theme change hands on: the theme's colour, or the one its name gives when it has none. */
public final class ColorResolver {
    /** A zero colour falls back to the theme name ("#RRGGBB", else the theme colour). */
    public static int resolveColor(Context context, int color, String themeName) {
        return color != 0 ? color : BlurBackgroundController.resolveColor(context, themeName);
    }

    /** Zero or fully transparent colours count as absent (as ThemeColorController.resolveDefaultColor reads them). */
    public static boolean isValidColor(Integer color) {
        return color != null && color != 0 && Color.alpha(color) != 0;
    }

    /**
     * The position of the opaque colour in the colour array named arrayName, looked up by name as
     * BackupUtils2.loadPopularThemeColors does; -1 when it is not there or the array is missing.
     */
    public static int readLegacyIndex(Context context, int color, String arrayName) {
        int id = context.getResources().getIdentifier(arrayName, "array", context.getPackageName());
        if (id == 0) {
            return -1;
        }
        int[] colors = BackupUtils2.readColorArray(context.getResources(), id);
        int opaque = BackupUtils2.toOpaqueColor(color);
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == opaque) {
                return i;
            }
        }
        return -1;
    }
}
