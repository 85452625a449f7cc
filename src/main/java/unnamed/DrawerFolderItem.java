package unnamed;

/** An app in a drawer folder: the folder, the app (package and label key) and its place. */
public final class DrawerFolderItem {
    public long folderId;
    public String packageName;
    public String labelKey;
    public int position;
    public long createdAt;
}
