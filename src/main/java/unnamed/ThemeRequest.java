package unnamed;

import android.graphics.Rect;

import java.io.File;

/**
 * A snapshot of the applied wallpaper taken for a later restore: what was applied (a theme or a
 * standalone image), the file it came from, and a private copy of that file. The copy belongs to
 * the request, and release or cancel deletes it.
 */
public final class ThemeRequest {
    public final String kind;
    public final String themeId;
    public final String wallpaperPath;
    public final File sourceFile;
    public final File candidateFile;
    public final int wallpaperId;
    public final GuidePosition identity;
    public final Rect cropRect;
    public final int sourceKey;
    /**
     * The copy while it is held; null once released.
     */
    public volatile File snapshot;

    public ThemeRequest(String kind, String themeId, String wallpaperPath, File sourceFile, File candidateFile, int wallpaperId, GuidePosition identity, Rect cropRect, int sourceKey) {
        this.kind = kind;
        this.themeId = themeId;
        this.wallpaperPath = wallpaperPath;
        this.sourceFile = sourceFile;
        this.candidateFile = candidateFile;
        this.wallpaperId = wallpaperId;
        this.identity = identity;
        this.cropRect = cropRect;
        this.sourceKey = sourceKey;
        this.snapshot = candidateFile;
    }

    public boolean isEmpty() {
        File copy = snapshot;
        return copy == null || !copy.isFile();
    }

    public synchronized void release() {
        File copy = snapshot;
        snapshot = null;
        if (copy != null) {
            copy.delete();
        }
    }

    public void cancel() {
        release();
    }
}
