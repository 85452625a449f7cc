package unnamed;

/**
 * Told how a pinned-folder rename ended: the reloaded desk layout, or null when the rename did
 * not happen, failed, or was overtaken by a newer request.
 */
public interface RenameCallback {
    void accept(DeskSyncResult result);
}
