package unnamed;

/**
 * Adds an overflow page to the workspace through RunnableTask (mode 0 home page, 1 sub page, 2
 * folder page) and tells the callback once the page is added or refused.
 */
public final class PageInflateTask implements Runnable, Callback5 {
    public final WorkspaceManager workspace;
    public final LauncherItemEntity page;
    public final DoneCallback callback;
    public final int mode;

    public PageInflateTask(WorkspaceManager workspace, LauncherItemEntity page, DoneCallback callback, int mode) {
        this.workspace = workspace;
        this.page = page;
        this.callback = callback;
        this.mode = mode;
    }

    /** The sub page form of a drop handler. */
    public PageInflateTask(DropHandler handler, WorkspaceManager workspace, LauncherItemEntity page, DoneCallback callback) {
        this(workspace, page, callback, 1);
    }

    @Override
    public void run() {
        new RunnableTask(workspace, page, this, mode).run();
    }

    @Override
    public void onResult(DockGridLayout newSpans) {
        callback.onDone();
    }

    @Override
    public void onCancel2() {
        callback.onDone();
    }
}
