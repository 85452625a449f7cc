package unnamed;

/**
 * The wallpaper preferences: scrolling and zoom, the colour overlay and the wallpaper's source.
 * Defaults match those a theme package falls back to.
 */
public final class WallpaperSettings {
    public final CachedResourceValue scrollable = new CachedResourceValue(Boolean.TRUE, "wallpaper_scrollable");
    public final CachedResourceValue zoom = new CachedResourceValue(Boolean.TRUE, "wallpaper_zoom");
    public final CachedResourceValue zoomAmount = new CachedResourceValue(Integer.valueOf(50), "wallpaper_zoom_amount");
    public final CachedResourceValue zoomAppDrawer = new CachedResourceValue(Boolean.TRUE, "wallpaper_zoom_app_drawer");
    public final CachedResourceValue zoomFolder = new CachedResourceValue(Boolean.TRUE, "wallpaper_zoom_folder");
    public final CachedResourceValue zoomAppAnimation = new CachedResourceValue(Boolean.TRUE, "wallpaper_zoom_app_animation");
    public final CachedResourceValue overlayEnabled = new CachedResourceValue(Boolean.FALSE, "wallpaper_overlay_enabled");
    public final CachedResourceValue overlayLevel = new CachedResourceValue(Integer.valueOf(50), "wallpaper_overlay_level");
    public final CachedResourceValue overlayOnHome = new CachedResourceValue(Boolean.TRUE, "wallpaper_overlay_on_home");
    public final CachedResourceValue overlayOnDrawer = new CachedResourceValue(Boolean.TRUE, "wallpaper_overlay_on_drawer");
    public final CachedResourceValue overlayOnFolders = new CachedResourceValue(Boolean.TRUE, "wallpaper_overlay_on_folders");
    public final CachedResourceValue wallpaperSource = new CachedResourceValue(Integer.valueOf(0), "wallpaper_source");
    /** Whether the wallpaper is shown blurred. */
    public final CachedResourceValue setting = new CachedResourceValue(Boolean.FALSE, "wallpaper_blur");
}
