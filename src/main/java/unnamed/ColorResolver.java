package unnamed;

import android.content.Context;

/** Colours a theme change hands on: the theme's colour, or the one its name gives when it has none. */
public final class ColorResolver {
    /** A zero colour falls back to the theme name ("#RRGGBB", else the theme colour). */
    public static int resolveColor(Context context, int color, String themeName) {
        return color != 0 ? color : BlurBackgroundController.resolveColor(context, themeName);
    }
}
