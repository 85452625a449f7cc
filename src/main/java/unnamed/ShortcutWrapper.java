package unnamed;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

/**
 * One app shortcut shown as a row of a home card: the shortcut, its label, and its icon once
 * loaded (null until then, and the row is drawn without one).
 */
public final class ShortcutWrapper {
    public final ShortcutInfo info;
    public final CharSequence label;
    public Drawable icon;

    public ShortcutWrapper(ShortcutInfo info, CharSequence label) {
        this.info = info;
        this.label = label == null ? "" : label;
    }
}
