/*
 * Supplies photo tiles from JSON stored in each tile's activityName: an object whose "photos"
 * array holds entries with a "path" relative to the app's files directory. getItemCount and
 * getContentAt parse that JSON on every call, and null, empty or malformed JSON counts as no
 * photos. Content without a usable path is an empty PHOTO tile; otherwise the path is passed on
 * together with a missing-file flag.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoWallpaperProvider implements TileProvider {

    public final Context context;

    public PhotoWallpaperProvider(Context context) {
        // Keeps the application context, so the provider does not hold on to the caller's context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void detach() {
    }

    @Override
    public final int getItemCount(MetroTile metroTile) {
        JSONArray parsePhotos = parsePhotos(metroTile.activityName);
        // Reports at least one item even with no photos, and at most nine; e.g. 12 photos gives 9
        // and none gives 1.
        return Math.max(1, Math.min(parsePhotos == null ? 0 : parsePhotos.length(), 9));
    }

    @Override
    public final TileContent getContent(MetroTile metroTile) {
        return getContentAt(metroTile, 0);
    }

    @Override
    public final void attach(LauncherHost3 launcherHost3) {
    }

    @Override
    public final TileKind getKind() {
        return TileKind.PHOTO;
    }

    @Override
    public final TileContent getContentAt(MetroTile metroTile, int i10) {
        String photoPath = getPhotoPath(i10, metroTile.activityName);
        TileKind tileKind = TileKind.PHOTO;
        // Without a usable path, the content carries no path and a false flag.
        if (photoPath == null) {
            return new TileContent(tileKind, 0, Collections.EMPTY_LIST, true, null, Collections.EMPTY_LIST, 0, false, false, 0L, null, null, null, null, false, 0L, 0, null, null, false);
        }
        boolean isEmpty = photoPath.isEmpty();
        File file = new File(this.context.getFilesDir(), photoPath);
        // Flag is set when the photo file is missing.
        return new TileContent(tileKind, 0, Collections.EMPTY_LIST, true, null, Collections.EMPTY_LIST, 0, false, false, 0L, null, null, null, photoPath, !(!isEmpty && file.isFile()), 0L, 0, null, null, false);
    }


    public static JSONArray parsePhotos(String str) {
        if (str == null) {
            return null;
        }
        if (str.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(str).optJSONArray("photos");
        } catch (JSONException e10) {
            return null;
        }
    }

    public static String getPhotoPath(int i10, String str) {
        JSONArray parsePhotos = parsePhotos(str);
        if (parsePhotos != null && parsePhotos.length() != 0) {
            // Out-of-range indices fall back to the first photo instead of failing.
            if (i10 < 0 || i10 >= parsePhotos.length()) {
                i10 = 0;
            }
            JSONObject optJSONObject = parsePhotos.optJSONObject(i10);
            // A non-object entry, or a missing or empty path, gives null, which getContentAt turns
            // into an empty tile.
            if (optJSONObject == null) {
                return null;
            }
            String optString = optJSONObject.optString("path", "");
            if (optString.isEmpty()) {
                return null;
            }
            return optString;
        }
        return null;
    }
}
