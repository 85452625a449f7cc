package unnamed;

import android.os.Build;

/**
 * Whether the wallpaper may zoom under a blurred or glass folder background.
 */
public final class WallpaperTransform {
    /**
     * The folder's blur is cut from a still of the wallpaper; only where the system blurs live
     * windows (API 31) does it keep up with a zooming wallpaper.
     */
    public static boolean isZoomAllowed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
