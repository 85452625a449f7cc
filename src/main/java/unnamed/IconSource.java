package unnamed;

/**
 * A saved launcher studio theme: one row of launcher_studio_themes (the first thirteen fields, in
 * column order), plus the library fields that copies, previews and the switch panel read.
 */
public final class IconSource {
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

    // Library entry of a theme: its id, the theme it was copied from and its stored files.
    public String id;
    public String parentId;
    public String author;
    public String origin;
    public String checksum;
    public int flags;
    public String previewPath;
    public long sizeBytes;
    public int revision;
    public String fileName;

    // Display fields of the switch panel, the preview renderer and the wallpaper state.
    public String title;
    public String customName;
    public String themeName;
    public int style;
    public int styleRes;
    public int styleType;
    public String styleConfig;
    public int layoutType;
    public int variant;
    public int accent;
    public String wallpaperFile;
    public String previewFile;

    public IconSource() {
    }
}
