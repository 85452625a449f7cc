package unnamed;

/**
 * The callback that runs after an item write. Kind 1 (WorkspaceManager.removeItem, type 5001): once
 * the item is deleted it leaves its container in the index and the holder is told. Kind 2 (TaskRunnable9's
 * page reorder, a WorkspaceManager task): once the items are written the callback is told and
 * the manager's task queue runs its next task. Kind 11 (RenumberTask): once
 * the renumbered items are written the callback is told and the manager's task queue runs its next task.
 */
public final class EvalValueResolver implements DeleteCallback, Callback2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public EvalValueResolver(Object first, Object second, boolean unused, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onDelete(Object item) {
        if (kind != 1) {
            return;
        }
        LauncherItemEntity removed = (LauncherItemEntity) item;
        ((WorkspaceManager) first).removeChild(removed.containerId, removed);
        if (second != null) {
            ((DeleteCallback) second).onDelete(removed);
        }
    }

    @Override
    public void onEvent() {
        if (kind == 2) {
            ((Callback2) second).onEvent();
            ((WorkspaceManager) first).taskQueue.runNext();
        } else if (kind == 11) {
            if (second != null) {
                ((Callback2) second).onEvent();
            }
            ((WorkspaceManager) first).taskQueue.runNext();
        }
    }
}
