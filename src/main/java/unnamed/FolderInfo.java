package unnamed;

/** The drawer folder that is open: its id, and whether it was closed or deleted since (detached). */
public final class FolderInfo {
    public final int folderId;
    public boolean detached;

    public FolderInfo(int folderId) {
        this.folderId = folderId;
    }

    public final boolean isDetached() {
        return detached;
    }
}
