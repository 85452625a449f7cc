package unnamed;

import java.io.Closeable;
import java.io.File;

import org.json.JSONObject;

/**
 * A theme package read for import: its manifest and theme JSON, the extracted wallpaper and
 * font files (null when the package has none), and the working folder they were extracted to,
 * which close() deletes.
 */
public final class ThemeImport implements Closeable {
    public final File cacheDir;
    public final JSONObject manifest;
    public final JSONObject themeJson;
    public final File wallpaperFile;
    public final File fontFile;

    public ThemeImport(File cacheDir, JSONObject manifest, JSONObject themeJson, File wallpaperFile, File fontFile) {
        this.cacheDir = cacheDir;
        this.manifest = manifest;
        this.themeJson = themeJson;
        this.wallpaperFile = wallpaperFile;
        this.fontFile = fontFile;
    }

    /** Deletes the working folder and everything extracted into it. */
    @Override
    public void close() {
        deleteRecursively(cacheDir);
    }

    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
