package unnamed;

/**
 * Posted to the main thread once a legacy shortcut's operation has reached
 * PLACEMENT_COMMITTING: kind 1 hands the operation and its item to the manager's main-thread
 * dispatch, which finishes it when the item is ready.
 */
public final class PlacementCommitTask implements Runnable {
    public final LauncherWidgetManager manager;
    public final PendingShortcutOperation operation;
    public final LauncherItemEntity item;
    public final int kind;

    public PlacementCommitTask(LauncherWidgetManager manager, PendingShortcutOperation operation, LauncherItemEntity item,
                               int kind) {
        this.manager = manager;
        this.operation = operation;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        manager.dispatchOperation(operation, item, kind == 1);
    }
}
