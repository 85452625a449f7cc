package stores;

import android.graphics.Bitmap;

/**
 * Told on the main thread when an icon of the icon library is loaded (null when none is stored
 * under its id); does nothing unless overridden.
 */
public interface IconCallback {
    default void onLoaded(Bitmap icon) {
    }
}
