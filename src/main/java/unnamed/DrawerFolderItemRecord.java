package unnamed;

/**
 * One row of drawer_folder_items: the app appKey at position itemIndex of folder folderId.
 */
public final class DrawerFolderItemRecord {
    public long folderId;
    public String appKey = "";
    public int itemIndex;
    public long addedAt;

    public DrawerFolderItemRecord() {
    }
}
