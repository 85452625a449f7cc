/*
 * Bundles a rendered bitmap with its preview section, size and flags; hasFlags is fixed at
 * construction as flags != 0.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageResult {
    public final Bitmap bitmap;
    public final boolean hasFlags;
    public final int flags;
    public final int height;
    public final ThemePreviewSection layout;
    public final int width;

    public ImageResult(final ThemePreviewSection layout, final Bitmap bitmap, final int width, final int height, final int flags) {
        this.layout = layout;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.hasFlags = flags != 0;
        this.flags = flags;
    }

    /**
     * Returns false for a null bitmap or one already recycled, neither of which can be drawn.
     */
    public final boolean isBitmapValid() {
        final Bitmap bitmap = this.bitmap;
        return bitmap != null && !bitmap.isRecycled();
    }

}
