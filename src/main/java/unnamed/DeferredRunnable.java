package unnamed;

import java.util.List;

public final class DeferredRunnable implements Runnable, ListCallback {
    public final int mode;
    /** Mode 22: the MultiTaskRunnable2 (kind 0) whose target is the holo DockSearchLayout. */
    public final Object task;

    public final ClassicHomeView owner;

    public DeferredRunnable(ClassicHomeView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = null;
    }

    public DeferredRunnable(int mode, Object task) {
        this.mode = mode;
        this.owner = null;
        this.task = task;
    }

    @Override
    public final void run() {
        // Mode 0 refreshes the owner's pages; any other mode (the rebuild notice's restore) marks
        // them rebuilt.
        switch (mode) {
            case 0:
                this.owner.refresh();
                break;

            default:
                this.owner.rebuild();
                break;
        }
    }

    /**
     * Mode 22: the holo layout's dock container (style 2, type 206; the first row only). It goes
     * into the registry, the layout's searchListener moves to its id (a change there reloads the
     * dock), and the dock loads its children (requestDockRefresh reads pendingTarget).
     */
    @Override
    public final void onResult(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        DockSearchLayout layout = (DockSearchLayout) ((MultiTaskRunnable2) this.task).target;
        LauncherItemEntity dock = (LauncherItemEntity) list.get(0);
        synchronized (layout.stateLock) {
            if (layout.destroyed2) {
                return;
            }
            WorkspaceManager registry = layout.animationHelper;
            registry.putItem(dock.containerId, dock);
            long id = dock.id;
            if (id > 0 && layout.searchSubscriptionId != id) {
                if (layout.searchSubscriptionId > 0) {
                    registry.removeListener(layout.searchSubscriptionId, layout.searchListener);
                }
                layout.searchSubscriptionId = id;
                registry.addListener(id, layout.searchListener);
            }
            layout.pendingTarget = dock;
        }
        DockSearchLayout.requestDockRefresh(layout);
    }
}
