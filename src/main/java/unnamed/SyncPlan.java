package unnamed;

import java.util.List;

/**
 * What saving a drawer folder comes to: kind 0 means it can be written; 1 to 4 name why not
 * (creating is not allowed, the name is empty, the edited folder is gone, no apps). mode 1
 * creates the folder and 2 updates folder id.
 */
public final class SyncPlan {
    public final int kind;
    public final int mode;
    public final long id;
    public final String name;
    // Whether the folder sits inside the parent folder at index.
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
