package unnamed;

/**
 * Receives the desk layout reloaded after a pinned-folder rename (of folderId): the layout is shown
 * on the desk and the rename counts as done; null (the rename did not happen or was overtaken)
 * reports failure.
 */
public final class RenameCompletion implements RenameCallback {
    public final DeskView desk;
    public final long folderId;
    public final RenameResultCallback callback;
    public final int kind;

    public RenameCompletion(DeskView desk, long folderId, RenameResultCallback callback, int kind) {
        this.desk = desk;
        this.folderId = folderId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void accept(DeskSyncResult result) {
        if (result == null) {
            this.callback.accept(false);
            return;
        }
        this.desk.setLayout(result);
        this.callback.accept(true);
    }
}
