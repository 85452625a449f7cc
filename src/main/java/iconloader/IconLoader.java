package iconloader;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

/** Hands card icons to their callbacks: a given drawable as it is. */
public final class IconLoader {
    private static final IconLoader INSTANCE = new IconLoader();

    public static IconLoader getInstance() {
        return INSTANCE;
    }

    public void loadDrawableIcon(Drawable drawable, IconCallback callback) {
        callback.onIconLoaded(drawable);
    }

    // Its only callers (MetaInfo) take no icon from the callback, so nothing is fetched.
    public void loadShortcutIcon(ShortcutInfo info, IconCallback callback) {
        callback.onIconLoaded(null);
    }
}
