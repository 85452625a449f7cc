package unnamed;

/**
 * The callback that runs after an item write. Kind 1 (WorkspaceManager.removeItem, type 5001): once
 * the item is deleted it leaves its container in the index and the holder is told. Kind 2 (TaskRunnable9's
 * page reorder, a WorkspaceManager task): once the items are written the callback is told and
 * the manager's task queue runs its next task. Kind 11 (RenumberTask): once
 * the renumbered items are written the callback is told and the manager's task queue runs its next task.
 * Kind 23 is UpdateTaskRunner's source of the latest value. Kind 18 (IconLoader.writeFile) is the
 * write's stream wrapper: it keeps the outermost stream of the chain and the file stream under it,
 * which fsync needs.
 */
public final class EvalValueResolver implements DeleteCallback, Callback2, Source, com.google.common.util.concurrent.AsyncCallable {
    public final Object first;
    public final Object second;
    public final int kind;

    public EvalValueResolver(Object first, Object second, boolean unused, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    // kind 18: the outermost stream of a write, and the file stream under it (null when none)
    public Object outputStream;
    public Object fileWrapper;

    public EvalValueResolver(int kind) {
        this(null, null, false, kind);
    }

    /** Kind 18: takes note of the chain's outermost stream and of its file stream (the last one). */
    public void wrap(java.util.List streams) {
        this.outputStream = streams.get(0);
        Object last = streams.get(streams.size() - 1);
        if (last instanceof FileOutputWrapper) {
            this.fileWrapper = last;
        }
    }

    /** Kind 24 (SwitchedAsyncFunction kind 0): the value holder keeps under key. */
    public EvalValueResolver(SessionHolder holder, SessionKey key) {
        this(holder, key, false, 24);
    }

    /** Kind 23, UpdateTaskRunner's latest-value source: the value its lazy holder loads. */
    public EvalValueResolver(UpdateTaskRunner runner) {
        this(runner, null, false, 23);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture call() {
        if (this.kind == 24) {
            return com.google.common.util.concurrent.Futures.immediateFuture(((SessionHolder) first).values.get(second));
        }
        return ((UpdateTaskRunner) first).lazyRef.fetchLatest();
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
