package unnamed;

import android.content.pm.ShortcutInfo;

/** A popup menu entry: the shortcut it starts. */
public final class PopupInfo {
    public ShortcutInfo info;
}
