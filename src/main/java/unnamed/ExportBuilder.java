/*
 * Stages app files for a backup export. Each stage method resolves a path against the app's files
 * directory and checks that the file lies inside it, is non-empty, is under a size cap and has the
 * right type. It then records the file through addEntry, which maps the archive entry name to a
 * BackupAsset and appends a manifest row with entry, kind, size and sha256. Results are tallied in
 * per-kind counters instead of being thrown, and addBytes separately keeps a saturating byte total
 * against maxBytes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExportBuilder {
    public final File cacheDir;
    public final Context context;
    public int deskProfileFailed;
    public int deskProfileStaged;
    public int failedCount;
    /**
     * Insertion-ordered map from entry name to BackupAsset; it also lets addEntry drop duplicate
     * names.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
    public int fontCount;
    public final LinkedHashMap fontEntries = new LinkedHashMap();
    public final File filesDir;
    public final JSONArray manifest = new JSONArray();
    public int maxBytes;
    public int metroImageCount;
    public int metroImageFailed;
    public int metroImageStaged;
    public int skippedCount;
    public long totalBytes;
    public int themeCount;
    public int themeFailed;
    public int themeStaged;
    public int fontStaged;

    public ExportBuilder(Context context, File file) {
        // The files directory is fetched once and serves both as the base for relative paths and
        // as the root of the containment check in relativePath.
        this.context = context.getApplicationContext();
        this.filesDir = this.context.getFilesDir();
        this.cacheDir = file;
    }

    /**
     * The stream is closed even when the write fails; a write error becomes a BackupException, but
     * a length mismatch found afterwards is only logged.
     */
    public static void writeIconFile(File file, byte[] bytes) throws BackupException {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (IOException e) {
            throw new BackupException("Cannot stage shortcut icon.", e, 1);
        }
        if (!file.isFile() || file.length() != (long) bytes.length) {
            Logger3.log(1, "Shortcut icon staging failed.");
        }
    }

    public final void addBytes(long l) throws BackupException {
        // Zero and negative amounts are ignored, so the total never goes down.
        if (l <= 0L) {
            return;
        }
        long l2 = this.totalBytes;
        // The sum saturates instead of overflowing: with totalBytes = Long.MAX_VALUE - 10 and l =
        // 20, the result is Long.MAX_VALUE.
        long l3 = Long.MAX_VALUE - l2 >= l ? l2 + l : Long.MAX_VALUE;
        // The budget is checked before the assignment, so if the check throws, totalBytes keeps
        // its old value.
        LauncherUtils.checkWorkBudget(this.maxBytes, l3);
        this.totalBytes = l3;
    }

    public final String stageCustomIcon(String iconUri) {
        // Empty input is not counted as a failure, and "iconpack:" references are returned
        // unchanged without staging.
        if (TextUtils.isEmpty(iconUri)) {
            return "";
        }
        if (iconUri.startsWith("iconpack:")) {
            return iconUri;
        }
        try {
            String relativePath;
            File file = this.resolveFile(iconUri);
            // The file must resolve under custom_icons/ in the files directory, hold between 1
            // byte and 16 MiB (0x1000000), and decode as an image.
            if (!TextUtils.isEmpty(relativePath = this.relativePath(file)) && relativePath.startsWith("custom_icons/") && file.isFile() && file.length() > 0L && file.length() <= 0x1000000L && BackupExporter.isDecodableImage(file)) {
                String entry;
                String sha256 = BackupExporter.sha256OfFile(file);
                // The entry is named by content hash, so identical icons share one entry; addEntry
                // ignores the repeat, but metroImageCount still goes up.
                this.addEntry(entry = "assets/custom_icons/" + sha256 + ".png", file, "custom_icon", file.length(), sha256);
                ++this.metroImageCount;
                return entry;
            }
        } catch (BackupException | JSONException | RuntimeException e) {
            ++this.failedCount;
            return "";
        }
        ++this.failedCount;
        return "";
    }

    public final String stageFont(String absolutePath) {
        // Unlike an empty icon path, an empty font path counts as skipped.
        if (TextUtils.isEmpty(absolutePath)) {
            ++this.skippedCount;
            return "";
        }
        try {
            File file = this.resolveFile(absolutePath);
            String name = file.getName();
            int lastIndexOf;
            // The extension runs from the last dot and is lowercased, so "Font.TTF" gives ".ttf",
            // and a name with no dot gives "", which is then rejected.
            String ext = !TextUtils.isEmpty(name) && (lastIndexOf = name.lastIndexOf('.')) >= 0 ? name.substring(lastIndexOf).toLowerCase(Locale.US) : "";
            // A font may sit anywhere inside the files directory, with no folder prefix required,
            // and may be up to 8 MiB (0x800000).
            if (file.isFile() && file.length() > 0L && file.length() <= 0x800000L && !TextUtils.isEmpty(this.relativePath(file)) && (".ttf".equals(ext) || ".otf".equals(ext))) {
                String sha256 = BackupExporter.sha256OfFile(file);
                String entry = "assets/fonts/" + sha256 + ext;
                this.addEntry(entry, file, "font", file.length(), sha256);
                ++this.fontStaged;
                return entry;
            }
        } catch (BackupException | JSONException | RuntimeException e) {
            ++this.skippedCount;
            return "";
        }
        ++this.skippedCount;
        return "";
    }

    /**
     * Only "metro_image" and "desk_profile" are tallied; any other kind passed to stageImage is
     * staged without being counted.
     */
    public final void countStaged(String kind) {
        if ("metro_image".equals(kind)) {
            ++this.metroImageStaged;
        } else if ("desk_profile".equals(kind)) {
            ++this.deskProfileStaged;
        }
    }

    /**
     * Mirrors countStaged for failures, with the same two tallied kinds.
     */
    public final void countFailed(String kind) {
        if ("metro_image".equals(kind)) {
            ++this.metroImageFailed;
        } else if ("desk_profile".equals(kind)) {
            ++this.deskProfileFailed;
        }
    }

    public final void addEntry(String entry, File source, String kind, long bytes, String sha256) throws JSONException {
        // The first registration of an entry name wins; a later call with the same name adds
        // neither a map entry nor a manifest row.
        if (this.entries.containsKey(entry)) {
            return;
        }
        this.entries.put(entry, new BackupAsset(source, entry));
        JSONObject object = new JSONObject();
        object.put("entry", entry);
        object.put("kind", kind);
        object.put("size", bytes);
        object.put("sha256", sha256);
        this.manifest.put(object);
    }

    /**
     * Unlike the icon, font and theme paths, this returns null rather than "" for empty input or
     * failure, and the entry always ends in ".jpg" whatever the source format.
     */
    public final String stageImage(String path, String folder, String entryPrefix, String kind, long maxLength) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = this.resolveFile(path);
            String relativePath = this.relativePath(file);
            if (!TextUtils.isEmpty(relativePath) && relativePath.startsWith(folder + "/") && file.isFile() && file.length() > 0L && file.length() <= maxLength && BackupExporter.isDecodableImage(file)) {
                String sha256 = BackupExporter.sha256OfFile(file);
                String entry = entryPrefix + sha256 + ".jpg";
                this.addEntry(entry, file, kind, file.length(), sha256);
                this.countStaged(kind);
                return entry;
            }
        } catch (BackupException | JSONException | RuntimeException e) {
            this.countFailed(kind);
            return null;
        }
        this.countFailed(kind);
        return null;
    }

    /**
     * Canonical paths resolve symlinks and ".." before the prefix test, so "custom_icons/../x.png"
     * is tested as "x.png". Appending the separator keeps /data/f2 from matching /data/f. A files
     * directory of /data/f and a file at /data/f/custom_icons/a.png give "custom_icons/a.png". The
     * files directory itself, any path outside it and any IOException all give "".
     */
    public final String relativePath(File file) {
        try {
            String filesPath = this.filesDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!TextUtils.equals(filesPath, filePath) && filePath.startsWith(filesPath + File.separator)) {
                return filePath.substring(filesPath.length() + File.separator.length()).replace(File.separatorChar, '/');
            }
        } catch (IOException e) {
            // treated like a file outside the files directory
        }
        return "";
    }

    /**
     * Absolute paths are used as given and other paths are taken relative to the files directory;
     * either way, the stage methods still check containment through relativePath.
     */
    public final File resolveFile(String path) {
        File file = new File(path);
        if (file.isAbsolute()) {
            return file;
        }
        return new File(this.filesDir, path);
    }

    /**
     * A validateThemeId failure counts as themeFailed. kind drops ".png", so "wallpaper.png" gives
     * "theme_wallpaper". Entries are named by theme and file rather than by hash, so the first
     * file staged under a name wins.
     */
    public final String stageTheme(String themeName, String fileName, String path) {
        // An empty path returns "" without counting a failure.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            BackupExporter.validateThemeId(themeName);
            File file = this.resolveFile(path);
            // Theme images only have to lie inside the files directory, in no particular folder,
            // with the same 16 MiB cap as custom icons.
            if (file.isFile() && file.length() > 0L && file.length() <= 16777216L && !TextUtils.isEmpty(this.relativePath(file)) && BackupExporter.isDecodableImage(file)) {
                String entry = "assets/themes/" + themeName + "/" + fileName;
                String kind = "theme_" + fileName.replace(".png", "");
                long length = file.length();
                String sha256 = BackupExporter.sha256OfFile(file);
                this.addEntry(entry, file, kind, length, sha256);
                ++this.themeStaged;
                return entry;
            }
        } catch (BackupException | JSONException | RuntimeException e) {
            ++this.themeFailed;
            return "";
        }
        ++this.themeFailed;
        return "";
    }
}
