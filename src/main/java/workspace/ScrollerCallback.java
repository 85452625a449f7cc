package workspace;

/**
 * Told by the home workspace (ScrollerLayout) of each new horizontal scroll position, so that the
 * wallpaper can follow the pages (BaseLauncher turns the offset into the wallpaper's scroll).
 */
public interface ScrollerCallback {
    void onWallpaperScroll(int offset);
}
