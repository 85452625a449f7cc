package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sets a saved wallpaper again. A saved wallpaper has a path (a file or a content uri) and a spec,
 * a JSON object with the crop ("left", "top", "right", "bottom", in image pixels) and "flags",
 * which wallpapers to set (WallpaperManager.FLAG_SYSTEM, FLAG_LOCK; both when missing).
 */
public abstract class WallpaperApplier {
    // Restores started so far; a restore counts itself before it starts.
    public static final AtomicInteger pendingRestores = new AtomicInteger();

    public static JSONObject parseSpec(String spec) {
        if (TextUtils.isEmpty(spec)) {
            return null;
        }
        try {
            return new JSONObject(spec);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The crop of the spec, or null for the whole image. */
    public static Rect parseRect(String spec) {
        JSONObject json = parseSpec(spec);
        if (json == null || !json.has("right") || !json.has("bottom")) {
            return null;
        }
        Rect rect = new Rect(json.optInt("left"), json.optInt("top"), json.optInt("right"), json.optInt("bottom"));
        return rect.isEmpty() ? null : rect;
    }

    public static int parseFlags(String spec) {
        int all = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        JSONObject json = parseSpec(spec);
        int flags = json == null ? all : json.optInt("flags", all) & all;
        return flags == 0 ? all : flags;
    }

    /** Opens the saved image, or returns null when it cannot be read. */
    public static InputStream openSource(Context context, String path) {
        try {
            if (path.startsWith("content:") || path.startsWith("file:") || path.startsWith("android.resource:")) {
                return context.getContentResolver().openInputStream(Uri.parse(path));
            }
            File file = new File(path);
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Sets the image as the wallpapers that flags name; false when there is no image or it fails. */
    public static boolean apply(Context context, InputStream source, Rect crop, int flags) {
        if (source == null) {
            return false;
        }
        try (InputStream input = source) {
            WallpaperManager.getInstance(context).setStream(input, crop, true, flags);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
