package unnamed;

import android.content.Context;

/**
 * The theme source a WallpaperCache asks before it falls back to the system wallpaper: when it
 * answers false, an applied theme's wallpaper is used and the system one is not loaded.
 */
public interface FolderLabelFactory {
    boolean allowsSystemWallpaper(Context context);
}
