// TypedHolder.runTask's default, moved out of it: another version's workspace-change step (runs a wrapped RunnableTask4, then WorkspaceManager.changeNotifier.notifyChanged(), a notifier this version's WorkspaceManager lacks: it notifies per item id); no builder makes a TypedHolder over (RunnableTask4, WorkspaceManager) (`grep -rn "new TypedHolder(" src`: kinds 1, 13, 15, 16, 17, 19, 29 and the (size)/(runnable, future) forms), so it stays out of the build (left-out.txt). The owner keeps an empty `default:`.
package unnamed;

final class TypedHolderRunTaskDefault {
    public void runTask() {
        switch (this.kind) {
        default:
            final RunnableTask4 task = (RunnableTask4) this.primary;
            task.runTask();
            final WorkspaceManager itemStore = (WorkspaceManager)this.secondary;
            // Listeners are notified only after the wrapped task returns; an exception skips the
            // notification.
            itemStore.changeNotifier.notifyChanged();
        }
    }
}
