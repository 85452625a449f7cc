package unnamed;

/**
 * One row of drawer_folders. A folderId of 0 is stored as NULL, so the row gets a new id. Only a
 * scopeType of 1 ties the folder to the category scopeCategory.
 */
public final class DrawerFolderRecord {
    public long folderId;
    public String name = "";
    public int scopeType;
    public int scopeCategory = -1;
    public int orderIndex;
    public long createdAt;
    public long updatedAt;

    public DrawerFolderRecord() {
    }
}
