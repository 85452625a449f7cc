package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap with its source, or a notice that it was cleared.
 */
public interface BitmapDecodeCallback {

  void onBitmapLoaded(BitmapRecycler source, Bitmap bitmap);

  void onCleared();
}
