package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.IOException;

/**
 * Sets a bitmap as both the home and the lock screen wallpaper, each on its own, and reports
 * which of the two took it.
 */
public final class WallpaperSetter {
    private WallpaperSetter() {
    }

    /** crop is in bitmap pixels (null for the whole bitmap); it is clipped to the bitmap. */
    public static ApplyResult apply(Context context, Bitmap bitmap, Rect crop) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        Rect visible = null;
        if (crop != null) {
            visible = new Rect(crop);
            if (!visible.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                visible = null;
            }
        }
        boolean home = set(manager, bitmap, visible, WallpaperManager.FLAG_SYSTEM);
        boolean lock = set(manager, bitmap, visible, WallpaperManager.FLAG_LOCK);
        return ApplyResult.wallpaper(home, lock);
    }

    /** setBitmap answers the new wallpaper's id, 0 when it was not set. */
    private static boolean set(WallpaperManager manager, Bitmap bitmap, Rect crop, int which) {
        try {
            return manager.setBitmap(bitmap, crop, true, which) > 0;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
