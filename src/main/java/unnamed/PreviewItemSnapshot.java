package unnamed;

import android.graphics.Bitmap;

/**
 * One preview item of a folder icon as it looked when the folder was opened: the item, its
 * bitmap, its index in the folder, the grid slot it sat in (and its place in a shared overflow
 * slot, -1 when alone), how it was drawn ("direct_preview", "remaining_grid", "remaining_stack")
 * and its bounds on screen.
 */
public final class PreviewItemSnapshot {
    public final long itemId;
    public final Bitmap bitmap;
    public final int index;
    public final int slot;
    public final int position;
    public final String source;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public PreviewItemSnapshot(long itemId, Bitmap bitmap, int index, int slot, int position, String source,
            float left, float top, float right, float bottom) {
        this.itemId = itemId;
        this.bitmap = bitmap;
        this.index = index;
        this.slot = slot;
        this.position = position;
        this.source = source;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
