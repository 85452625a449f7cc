package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;

/**
 * The colours of the home-screen wallpaper. Callers check for API 27, where WallpaperColors
 * begins; the result is null when the system has none to report.
 */
public abstract class WallpaperColorsCompat {

    public static WallpaperColors getWallpaperColors(WallpaperManager manager) {
        return manager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }
}
