package unnamed;

/**
 * A saved theme as found by the wallpaper snapshot it applied: its id and key, name and
 * description, icon style, and the wallpaper settings stored with it.
 */
public final class WallpaperEntity {
    public String themeId;
    public String themeKey;
    public String name;
    public String description;
    public int iconStyle;
    public String wallpaperConfig;
}
