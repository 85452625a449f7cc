package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Hands a loaded icon to its listener (kind 3: the IconResultListener of loadIconAsync).
 */
public final class IconLoadCallback {
    public final int kind;
    public final IconResultListener listener;

    public IconLoadCallback(int kind, IconResultListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    public void deliver(Drawable icon) {
        this.listener.onIconLoaded(icon);
    }
}
