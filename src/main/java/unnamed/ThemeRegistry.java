package unnamed;

import java.util.HashMap;

/**
 * The themes a running theme engine makes known: current is the listener it registers
 * (WallpaperStateUtils.getActiveTheme prefers it over ThemeListener.DEFAULT), themes maps a pro
 * feature key to the ThemeDefinition the paywall shows for it (RevenueActivity). Both stay empty
 * until an engine fills them.
 */
public final class ThemeRegistry {
    public static volatile ActiveThemeListener current;
    public static final HashMap themes = new HashMap();

    private ThemeRegistry() {
    }
}
