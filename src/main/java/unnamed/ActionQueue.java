package unnamed;

/**
 * Runs the settings screen's back presses one at a time: a press pops the top page (or closes the
 * screen at the root page); presses made while one runs are counted in pendingBackCount and run
 * after it (IndexedTaskRunnable kind 24). Bumping generation drops the ones still queued.
 */
public final class ActionQueue {
    public int generation;
    public boolean running;
    public int pendingBackCount;

    public final void enqueue(ForwardingCallback2 backAction) {
        running = true;
        int token = ++generation;
        SettingsPageManager manager = backAction.presenter;
        if (manager.pageContainer != null && manager.pageContainer.getChildCount() > 1) {
            manager.popPage(new IndexedTaskRunnable(this, token, backAction, 24));
            return;
        }
        running = false;
        pendingBackCount = 0;
        manager.activity.finish();
    }
}
