/*
 * Pairs a platform ShortcutInfo with its ShortcutEntry2 so that the two travel together.
 */
package unnamed;

import android.content.pm.ShortcutInfo;

public final class ShortcutWithInfo {
    public final ShortcutInfo shortcut;
    public final ShortcutEntry2 info;

    public ShortcutWithInfo(ShortcutInfo shortcut, ShortcutEntry2 info) {
        this.shortcut = shortcut;
        this.info = info;
    }
}
