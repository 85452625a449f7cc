package unnamed;

import android.graphics.Bitmap;

/** Gets the preview bitmap rendered for it. */
public interface RemoteListener {
    void onPreviewBitmap(Bitmap bitmap);
}
