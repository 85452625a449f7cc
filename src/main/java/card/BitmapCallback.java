package card;

import android.graphics.Bitmap;

/** Receives the icon bitmap once it has been processed (EventLogger.processIcon). */
public interface BitmapCallback {
    void onResult(Bitmap bitmap);
}
