package unnamed;

import android.graphics.Bitmap;

/**
 * A featured theme's rendered style: its preview bitmap. It is usable while the preview exists
 * and has not been recycled; the pager caches only usable styles and recycles the preview of
 * one that arrives after release.
 */
public final class ThemeStyle {
    public Bitmap preview;

    public ThemeStyle(Bitmap preview) {
        this.preview = preview;
    }

    public final boolean isValid() {
        Bitmap bitmap = this.preview;
        return bitmap != null && !bitmap.isRecycled();
    }
}
