package unnamed;

import java.util.ArrayDeque;

/**
 * Released per-key lock entries kept for reuse (HoloGridController's lock table keeps at most 10
 * here). The (kind, target) form is the listener HoloGridController kind 1 subscribes to a panel's
 * events; its event dispatch (ItemEventSource) is not in the tree.
 */
public final class LockEntryPool {
    public final Object entries;
    public final int kind;
    public final Object target;

    public LockEntryPool() {
        this.entries = new ArrayDeque();
        this.kind = 0;
        this.target = null;
    }

    public LockEntryPool(int kind, Object target) {
        this.entries = new ArrayDeque();
        this.kind = kind;
        this.target = target;
    }
}
