package unnamed;

/**
 * A row of the saved theme table, as backed up and restored. The asset refs name the restored
 * wallpaper and thumbnail files; configJson holds the theme's settings.
 */
public final class ThemeEntity {
    public long id;
    public String sourceThemeId = "";
    public int schemaVersion = 1;
    public String name = "";
    public String description = "";
    public int launcherStyle;
    public int themeColor;
    public String wallpaperAssetRef = "";
    public String thumbnailAssetRef = "";
    public long createdAt;
    public long updatedAt;
    public long lastAppliedAt;
    public int appliedTimes;
    public String configJson = "{\"version\":1}";
}
