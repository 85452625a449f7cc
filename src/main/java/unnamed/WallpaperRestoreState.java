package unnamed;

import android.graphics.Rect;

import java.io.File;

/**
 * What is needed to put a launcher-managed wallpaper back: its kind ("theme" or "standalone"),
 * the theme it belongs to, the stored path and id, the source and applied files, the crop and
 * the blur variant. A state older than a day is stale and is not restored.
 */
public final class WallpaperRestoreState {
    public static final long MAX_AGE_MS = 24L * 60L * 60L * 1000L;
    public final String kind;
    public final String themeId;
    public final String wallpaperPath;
    public final int wallpaperId;
    public final File sourceFile;
    public final File appliedFile;
    public final Rect cropRect;
    public final int variant;
    public final long recordedAt;

    public WallpaperRestoreState(String kind, String themeId, String wallpaperPath, int wallpaperId, File sourceFile,
                                 File appliedFile, Rect cropRect, int variant, long recordedAt) {
        this.kind = kind;
        this.themeId = themeId;
        this.wallpaperPath = wallpaperPath;
        this.wallpaperId = wallpaperId;
        this.sourceFile = sourceFile;
        this.appliedFile = appliedFile;
        this.cropRect = cropRect;
        this.variant = variant;
        this.recordedAt = recordedAt;
    }

    public final boolean isStale() {
        long age = System.currentTimeMillis() - recordedAt;
        return age < 0L || age > MAX_AGE_MS;
    }
}
