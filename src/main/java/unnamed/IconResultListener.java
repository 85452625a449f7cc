package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives an icon that IconEditHelper.loadIconAsync loaded, on the main thread; null when the
 * item has no icon.
 */
public interface IconResultListener {
    void onIconLoaded(Drawable icon);
}
