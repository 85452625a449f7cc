package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap with its source, or a notice that it was cleared.
 */
public interface BitmapDecodeCallback {

  void deliverBitmap(BitmapPool source, Bitmap bitmap);

  default void onCleared() {
  }
}
