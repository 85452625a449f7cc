package unnamed;

import java.io.File;

/**
 * What goes into an exported theme package: the theme's id, name and description, its launcher
 * style and theme json, the wallpaper file or its source, and the custom font file with its
 * path inside the package.
 */
public final class ThemeExportRequest {
    public final Object themeId;
    public final Object displayName;
    public final Object description;
    public final int launcherStyle;
    public final Object themeJson;
    public final Object wallpaperFile;
    public final Object wallpaperSource;
    public final Object fontFile;
    public final Object fontPath;

    public ThemeExportRequest(String themeId, String displayName, String description, int launcherStyle, Object themeJson, File wallpaperFile, Object wallpaperSource, File fontFile, String fontPath) {
        this.themeId = themeId;
        this.displayName = displayName;
        this.description = description;
        this.launcherStyle = launcherStyle;
        this.themeJson = themeJson;
        this.wallpaperFile = wallpaperFile;
        this.wallpaperSource = wallpaperSource;
        this.fontFile = fontFile;
        this.fontPath = fontPath;
    }
}
