package unnamed;

/**
 * The theme being edited from a wallpaper: the wallpaper file and the region and blur variant
 * used of it, the launcher style it targets, the accent colour and where that colour came from
 * ("wallpaper" or "manual"), and the theme JSON built so far.
 */
public final class ThemeSource {
    public String sourceName = "wallpaper";
    public Object file;
    public Object region;
    public int variant;
    public int styleId;
    public Object snapshot;
    public Object wallpaperId;
    public int colorValue;
    public String colorSource = "wallpaper";
    public int homeStyle;
    public String themeJson;
}
