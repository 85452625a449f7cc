package unnamed;

/**
 * A saved theme row as a backup exports it; the paths name its wallpaper and thumbnail files.
 */
public final class ThemeRecord {
    public long id;
    public String themeId = "";
    public int schemaVersion = 1;
    public String name = "";
    public String description = "";
    public int launcherStyle;
    public int themeColor;
    public String wallpaperPath = "";
    public String thumbnailPath = "";
    public long createdAt;
    public long updatedAt;
    public long lastAppliedAt;
    public int appliedTimes;
    public String configJson = "{\"version\":1}";
}
