package unnamed;

import android.os.UserHandle;

/**
 * A shortcut from a backup in the old intent form: its intent uri, the pinned shortcut it refers
 * to, its user, the component it targets, and whether it can be resolved on this device.
 */
public final class LegacyShortcut {
    public final String intentUri;
    public final String shortcutRef;
    public final UserHandle user;
    public final ResolvedShortcut target;
    public final boolean resolvable;

    public LegacyShortcut(String intentUri, String shortcutRef, UserHandle user, ResolvedShortcut target,
                          boolean resolvable) {
        this.intentUri = intentUri;
        this.shortcutRef = shortcutRef;
        this.user = user;
        this.target = target;
        this.resolvable = resolvable;
    }
}
