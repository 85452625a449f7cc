/*
 * Holds one decoded bitmap together with the file, temp file, region, target size and version it
 * came from. release and recycleBitmap free it under the object's monitor: the bitmap is swapped
 * out under the lock, and the recycle and file delete run after the lock is let go.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

public final class BitmapEntry {

    public final String category;
    public final int targetSize;
    public final String key;
    public final String name;
    public final File file;
    public final ViewSpan source;
    public boolean released;
    /**
     * Volatile so a thread reading without the lock sees the latest bitmap, or null once it has
     * been taken for recycling.
     */
    public volatile Bitmap bitmap;
    public final Rect region;
    public final File tempFile;
    public final int version;

    public BitmapEntry(
            String key,
            String name,
            String category,
            File file,
            File tempFile,
            int targetSize,
            ViewSpan source,
            Rect region,
            int version
    ) {
        this.key = key;
        this.name = name;
        this.category = category;
        this.file = file;
        this.tempFile = tempFile;
        this.targetSize = targetSize;
        this.source = source;
        this.bitmap = null;
        this.region = region;
        this.version = version;
    }

    public final void release() {
        // The flag is tested and set under the lock, so only the first caller goes on to recycle
        // the bitmap and delete the temp file; later calls return at once.
        synchronized (this) {
            if (this.released) return;
            this.released = true;
        }
        recycleBitmap();
        tempFile.delete();
    }

    public final synchronized boolean isReleased() {
        return released;
    }

    public final void recycleBitmap() {
        Bitmap bm;

        // The field is swapped to null under the lock, so two calls at the same time cannot both
        // take and recycle the same bitmap.
        synchronized (this) {
            bm = this.bitmap;
            this.bitmap = null;
        }

        // A bitmap already recycled elsewhere is skipped rather than recycled twice.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }
}
