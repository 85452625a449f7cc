package unnamed;

/**
 * Process-wide state of the companion tiles: the caches of appearance prefs and resources they
 * share (the launcher activity drops them when it is destroyed), and the wallpaper state the
 * activity takes afresh on every configuration change.
 */
public final class CompanionTileAdapter {
    public static Object appearancePrefs;
    public static Object resourceManager;
    public static Object resImpl;

    private CompanionTileAdapter() {
    }

    /**
     * A new wallpaper state for the current configuration: nothing derived from the previous one
     * is kept, and the caches are filled again on their next use.
     */
    public static Object getInitialWallpaperState() {
        return new Object();
    }
}
