package unnamed;

/**
 * A pinned-folder rename's answer to the folder panel that asked (kind 1). Only the request the
 * panel still waits on counts (same edit version and folder): saving ends and the rename button
 * comes back; a failed rename shows the stored title again.
 */
public final class RenameResultCallback {
    public final FolderPanel panel;
    public final int version;
    public final long folderId;
    public final int kind;

    public RenameResultCallback(FolderPanel panel, int version, long folderId, int kind) {
        this.panel = panel;
        this.version = version;
        this.folderId = folderId;
        this.kind = kind;
    }

    public void accept(boolean success) {
        FolderPanel panel = this.panel;
        if (panel.editVersion != this.version || panel.folderId != this.folderId) {
            return;
        }
        panel.saving = false;
        if (panel.renameButton != null) {
            panel.renameButton.setEnabled(true);
        }
        if (!success) {
            panel.resetTitle();
        }
    }
}
