package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * A captured preview under one name, two uses:
 * <ul>
 * <li>the first-run mode previews ThumbnailTask loads: the key they were rendered for, the sheet
 * bitmap and, per mode key, where that mode's image sits on it (put);</li>
 * <li>a folder item FolderModule animates: its item id, bitmap (or null while only the cell is
 * known), slot index, cell and tag of where it came from, and its bounds in the container.</li>
 * </ul>
 */
public final class PreviewSnapshot {
    // Mode previews.
    public final StringArrayKey key;
    public final HashMap<Object, ImageOptions> images = new HashMap<>();

    // Folder item preview.
    public final long itemId;
    public final int index;
    public final int cellX;
    public final int cellY;
    public final String tag;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public final Bitmap bitmap;

    public PreviewSnapshot(StringArrayKey key, Bitmap bitmap) {
        this.key = key;
        this.bitmap = bitmap;
        this.itemId = 0L;
        this.index = -1;
        this.cellX = -1;
        this.cellY = -1;
        this.tag = null;
        this.left = 0f;
        this.top = 0f;
        this.right = 0f;
        this.bottom = 0f;
    }

    public PreviewSnapshot(long itemId, Bitmap bitmap, int index, int cellX, int cellY, String tag,
            float left, float top, float right, float bottom) {
        this.key = null;
        this.itemId = itemId;
        this.bitmap = bitmap;
        this.index = index;
        this.cellX = cellX;
        this.cellY = cellY;
        this.tag = tag;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Records where the mode named modeKey sits on the snapshot's bitmap. */
    public static void put(PreviewSnapshot snapshot, Object modeKey, ImageOptions options) {
        snapshot.images.put(modeKey, options);
    }

    public final ImageOptions get(Object modeKey) {
        return images.get(modeKey);
    }

    public final float width() {
        return right - left;
    }

    public final float height() {
        return bottom - top;
    }
}
