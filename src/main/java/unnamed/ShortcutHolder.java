package unnamed;

import android.content.pm.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shortcut a row or folder stands for: the pinned shortcut it launches, and for a
 * drawer folder the apps it contains.
 */
public final class ShortcutHolder {
    public ShortcutInfo info;
    public final List items = new ArrayList();

    public ShortcutHolder(ShortcutInfo info) {
        this.info = info;
    }

    public ShortcutHolder() {
    }
}
