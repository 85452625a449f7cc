package unnamed;

/**
 * The wallpaper preferences: scrolling and zoom, the colour overlay and the wallpaper's source.
 * Defaults match those a theme package falls back to.
 */
public final class WallpaperSettings {
    public final SettingItem scrollable = new SettingItem(Boolean.TRUE, "wallpaper_scrollable");
    public final SettingItem zoom = new SettingItem(Boolean.TRUE, "wallpaper_zoom");
    public final SettingItem zoomAmount = new SettingItem(50, "wallpaper_zoom_amount");
    public final SettingItem zoomAppDrawer = new SettingItem(Boolean.TRUE, "wallpaper_zoom_app_drawer");
    public final SettingItem zoomFolder = new SettingItem(Boolean.TRUE, "wallpaper_zoom_folder");
    public final SettingItem zoomAppAnimation = new SettingItem(Boolean.TRUE, "wallpaper_zoom_app_animation");
    public final SettingItem overlayEnabled = new SettingItem(Boolean.FALSE, "wallpaper_overlay_enabled");
    public final SettingItem overlayLevel = new SettingItem(50, "wallpaper_overlay_level");
    public final SettingItem overlayOnHome = new SettingItem(Boolean.TRUE, "wallpaper_overlay_on_home");
    public final SettingItem overlayOnDrawer = new SettingItem(Boolean.TRUE, "wallpaper_overlay_on_drawer");
    public final SettingItem overlayOnFolders = new SettingItem(Boolean.TRUE, "wallpaper_overlay_on_folders");
    public final SettingItem wallpaperSource = new SettingItem(0, "wallpaper_source");
    /** Whether the wallpaper is shown blurred. */
    public final SettingItem setting = new SettingItem(Boolean.FALSE, "wallpaper_blur");
}
