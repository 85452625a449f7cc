package unnamed;

import java.util.HashMap;

/**
 * The themes a running theme engine makes known: current is the listener it registers
 * (WallpaperStateUtils.getActiveTheme prefers it over ThemeListener.DEFAULT). themes is another
 * name for the paywall's pro-feature entries, which RevenueActivity reads from CacheRegistry.entries
 * (DnaLauncherApp registers them there); nothing reads or fills it.
 */
public final class ThemeRegistry {
    public static volatile ActiveThemeListener current;
    public static final HashMap themes = new HashMap();

    private ThemeRegistry() {
    }
}
