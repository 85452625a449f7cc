package unnamed;

/**
 * The folder a drawer panel shows (AppDrawerPanel.currentFolder): its id, and whether it has been
 * detached from the panel.
 */
public final class FolderInfo {
    public int folderId;
    public boolean detached;

    public final boolean isDetached() {
        return detached;
    }
}
