package unnamed;

import android.graphics.Bitmap;

/**
 * The wallpaper the launcher applied last, loaded at the size asked for: its bitmap (null when
 * none could be read), its stored id and its path.
 */
public final class AppliedWallpaper {
    public final Bitmap bitmap;
    public final int wallpaperId;
    public final String path;

    public AppliedWallpaper(Bitmap bitmap, int wallpaperId, String path) {
        this.bitmap = bitmap;
        this.wallpaperId = wallpaperId;
        this.path = path;
    }
}
