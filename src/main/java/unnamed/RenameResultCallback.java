package unnamed;

/**
 * Ends a pinned-folder rename started by FolderPanel.commitRename. A result for an older edit
 * (cancelRename bumped editVersion) or for another folder is dropped. Otherwise saving ends and
 * the rename button is enabled again; on failure the title goes back to the stored one.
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

    public final void accept(boolean success) {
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
