package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Gives the icon drawable for a key (a package or component), or null when it has none.
 */
public interface IconProvider {
    Drawable loadIcon(String key);
}
