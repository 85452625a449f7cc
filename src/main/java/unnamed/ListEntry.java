package unnamed;

import android.view.View;

/**
 * One entry of a list: kind 0 is a section header (label), kind 1 an app. compact marks the
 * smaller header style of category mode. meta carries the entry's counts where a list keeps them,
 * and anchor and root are the views an entry was bound to.
 */
public final class ListEntry {
    public final int kind;
    public final String label;
    public final LauncherAppItem app;
    public final Object contact;
    public final boolean compact;
    public EntryMeta meta;
    public View anchor;
    public View root;

    public ListEntry(int kind, String label, LauncherAppItem app, Object contact, boolean compact) {
        this.kind = kind;
        this.label = label;
        this.app = app;
        this.contact = contact;
        this.compact = compact;
    }
}
