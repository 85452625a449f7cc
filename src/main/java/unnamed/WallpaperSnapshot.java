package unnamed;

import android.graphics.Bitmap;

/**
 * The wallpaper a theme applied: which theme and snapshot file it came from, its version and
 * stored state, and, once loaded, the picture itself.
 */
public final class WallpaperSnapshot {
    public final String themeKey;
    public final String snapshotId;
    public final int version;
    public final Object state;
    public Bitmap bitmap;

    public WallpaperSnapshot(String themeKey, String snapshotId, int version, Object state) {
        this.themeKey = themeKey;
        this.snapshotId = snapshotId;
        this.version = version;
        this.state = state;
    }
}
