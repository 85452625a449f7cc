package unnamed;

/**
 * Posted to the main thread after a pinned-folder rename: hands the reloaded layout to the
 * callback while the request is still the layout's latest and the desk still shown, else null.
 */
public final class RenameResultTask implements Runnable {
    public final LauncherLayout layout;
    public final int requestId;
    public final DeskView desk;
    public final RenameCallback callback;
    public final DeskSyncResult result;
    public final int kind;

    public RenameResultTask(LauncherLayout layout, int requestId, DeskView desk, RenameCallback callback,
                            DeskSyncResult result, int kind) {
        this.layout = layout;
        this.requestId = requestId;
        this.desk = desk;
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        LauncherLayout layout = this.layout;
        boolean current = !layout.destroyed4 && layout.requestId == this.requestId && layout.homeView == this.desk;
        RenameCallback callback = this.callback;
        if (callback != null) {
            callback.accept(current ? this.result : null);
        }
    }
}
