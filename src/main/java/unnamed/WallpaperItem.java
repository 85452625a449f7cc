/*
 * Describes one wallpaper that Gson reads from the JSON keys id, name, path, file, light, dark and
 * thumb. Its transient revision, base URL and source tag are skipped by Gson and filled in by
 * callers. getDownloadUrl turns the relative pieces into an absolute URL through resolveUrl, and
 * buildCacheKey joins source, item, revision and variant into one string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class WallpaperItem {

    @SerializedName("id")
    public String remoteId;
    @SerializedName("name")
    public String displayName;
    @SerializedName("path")
    public String remotePath;
    @SerializedName("file")
    public String fileName;
    @SerializedName("light")
    public String lightUrl;
    @SerializedName("dark")
    public String darkUrl;
    @SerializedName("thumb")
    public String thumbUrl;
    public transient long revision;
    public transient String baseUrl;
    public transient String sourceTag;

    /**
     * Absolute http or https paths pass through unchanged. Otherwise the base, or a built-in
     * default when the base is blank, gets exactly one trailing slash and the path loses all its
     * leading slashes, so base "cdn/w" and path "//a.jpg" give "cdn/w/a.jpg".
     */
    public static String resolveUrl(String baseUrl, String path) {
        if (WallpaperItem.isBlank(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String resolvedBase = WallpaperItem.isBlank(baseUrl) ? "https://wallpapers.example/" : baseUrl;
        if (!resolvedBase.endsWith("/")) {
            resolvedBase = resolvedBase + "/";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return resolvedBase + path;
    }

    public static String toFileSafeName(String value) {
        // Blank input becomes the fixed name "wallpaper".
        if (WallpaperItem.isBlank(value)) {
            return "wallpaper";
        }
        return value.replaceAll("", "_");
    }

    /**
     * Blank means null or zero length only; whitespace counts as content.
     */
    public static boolean isBlank(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Falls back from the name to the id, and then to an empty string.
     */
    public final String getDisplayName() {
        if (!WallpaperItem.isBlank(displayName)) {
            return displayName;
        }
        if (!WallpaperItem.isBlank(remoteId)) {
            return remoteId;
        }
        return "";
    }

    public final String getDownloadUrl() {
        String url;
        // A file name takes priority and is resolved directly against the base.
        if (!WallpaperItem.isBlank(fileName)) {
            return WallpaperItem.resolveUrl(baseUrl, fileName);
        }
        // Otherwise the light URL is preferred over the dark one and is joined under remotePath
        // with its trailing slashes trimmed, so path "set/" and light "a.png" resolve "set/a.png".
        // Without a path or a variant URL, the result is empty.
        if (!WallpaperItem.isBlank(lightUrl)) {
            url = lightUrl;
        } else {
            url = WallpaperItem.isBlank(darkUrl) ? "" : darkUrl;
        }
        if (!WallpaperItem.isBlank(remotePath) && !WallpaperItem.isBlank(url)) {
            String path = remotePath;
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            return WallpaperItem.resolveUrl(baseUrl, path + "/" + url);
        }
        return "";
    }

    public final String buildCacheKey() {
        String source = WallpaperItem.toFileSafeName(sourceTag);
        String itemKey = WallpaperItem.toFileSafeName(WallpaperItem.isBlank(remoteId) ? this.getDisplayName() : remoteId);
        // The variant is the safe file name, else "light" if a light URL exists, else "dark", even
        // when no dark URL is set.
        String variant = !WallpaperItem.isBlank(fileName) ? WallpaperItem.toFileSafeName(fileName) : (!WallpaperItem.isBlank(lightUrl) ? "light" : "dark");
        // A revision of zero or below becomes "0".
        String revisionPart = revision > 0L ? String.valueOf(revision) : "0";
        return source + "_" + itemKey + "_" + revisionPart + "_" + variant;
    }
}
