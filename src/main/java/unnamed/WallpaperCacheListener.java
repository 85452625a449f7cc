package unnamed;

/**
 * Told when the cached wallpaper bitmap or its blur changes.
 */
public interface WallpaperCacheListener {
    void onCacheUpdated();
}
