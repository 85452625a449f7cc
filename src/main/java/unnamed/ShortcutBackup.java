package unnamed;

import android.content.ComponentName;

/**
 * A pinned shortcut of a backup row as the restore resolved it: the owning component and user,
 * the shortcut id (core), its label, the owner's version and the icon to store, if any.
 */
public final class ShortcutBackup {
    public final ComponentName component;
    public final long userHint;
    public final String core;
    public final String label;
    public final long version;
    public final ResourceEntity resource;

    public ShortcutBackup(ComponentName component, long userHint, String core, String label, long version,
                          ResourceEntity resource) {
        this.component = component;
        this.userHint = userHint;
        this.core = core;
        this.label = label;
        this.version = version;
        this.resource = resource;
    }
}
