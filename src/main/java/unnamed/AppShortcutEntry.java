/*
 * A shortcut entry for a component; it adds nothing to its base class and passes both arguments
 * on.
 */
package unnamed;

import android.content.ComponentName;

public final class AppShortcutEntry extends AppShortcutBase {
    public AppShortcutEntry(ShortcutHost shortcutHost, ComponentName component) {
        super(shortcutHost, component);
    }
}
