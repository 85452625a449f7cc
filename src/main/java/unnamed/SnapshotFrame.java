/*
 * Immutable description of one bitmap snapshot: an id, index and tag plus a box from (x, y) to
 * (maxX, maxY). The width and height arguments are not stored.
 */
package unnamed;

import android.graphics.Bitmap;

public final class SnapshotFrame {
    public final long frameId;
    public final Bitmap bitmap;
    public final int index;
    public final String tag;
    public final float x;
    public final float y;
    public final float maxX;
    public final float maxY;

    public SnapshotFrame(long frameId, Bitmap bitmap, int width, int height, int index, String tag, float x, float y, float right, float bottom) {
        this.frameId = frameId;
        this.bitmap = bitmap;
        this.index = index;
        this.tag = tag;
        this.x = x;
        this.y = y;
        // The far corner is never left of or above the origin; for example, x = 10 with right = 4
        // gives maxX = 10 and a zero-width box.
        this.maxX = Math.max(x, right);
        this.maxY = Math.max(y, bottom);
        Math.min(Math.max(0.0f, this.maxX - x), Math.max(0.0f, this.maxY - y));
    }
}
