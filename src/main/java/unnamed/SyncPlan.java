package unnamed;

import java.util.List;

/**
 * A drawer-folder save checked before it is submitted (ClickHandler4 1): kind 0 may go on, 1-4
 * say why not; mode 1 creates, 2 updates the folder id; name, scope (enabled), parent index and
 * the app keys.
 */
public final class SyncPlan {
    public final int kind;
    public final int mode;
    public final long id;
    public final String name;
    public final boolean enabled;
    public final int index;
    public final List items;

    public SyncPlan(int kind, int mode, long id, String name, boolean enabled, int index, List items) {
        this.kind = kind;
        this.mode = mode;
        this.id = id;
        this.name = name;
        this.enabled = enabled;
        this.index = index;
        this.items = items;
    }
}
