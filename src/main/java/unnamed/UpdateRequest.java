package unnamed;

/**
 * An update queued for a window of the app library (AppLibraryBarView.enterSearch): the window,
 * how long it may wait (ms), the kind of update and the callback told when it is done; the
 * SyncCoordinator runs it.
 */
public final class UpdateRequest {
    public final int windowId;
    public final long timeoutMs;
    public final int kind;
    public final UpdateCallback callback;

    public UpdateRequest(int windowId, long timeoutMs, int kind, UpdateCallback callback) {
        this.windowId = windowId;
        this.timeoutMs = timeoutMs;
        this.kind = kind;
        this.callback = callback;
    }
}
