package unnamed;

import android.graphics.Bitmap;

/** Gets the rendered preview bitmap once it is ready. */
public interface PreviewTarget {
    void setPreviewBitmap(Bitmap bitmap);
}
