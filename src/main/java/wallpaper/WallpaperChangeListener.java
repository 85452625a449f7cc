package wallpaper;

/**
 * Told by WallPagerHelper when the wallpaper changes, and (for the home screens) when the pages
 * scroll the wallpaper. Listeners override the calls they need.
 */
public interface WallpaperChangeListener {
    default void onWallpaperChanged() {
    }

    default void onWallpaperScroll(int offset) {
    }
}
