package unnamed;

/**
 * The theme engine this process runs. This version starts none, so engine stays null and
 * WallpaperStateUtils.getActiveTheme falls back to ThemeListener.DEFAULT.
 */
public final class ThemeRuntime {
    private static final ThemeRuntime INSTANCE = new ThemeRuntime();

    public volatile Object engine;

    public static ThemeRuntime get() {
        return INSTANCE;
    }
}
