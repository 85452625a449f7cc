package unnamed;

/**
 * One app in an app drawer folder as a backup exports it.
 */
public final class FolderItemRecord {
    public long folderId;
    public String appKey;
    public int itemIndex;
    public long addedAt;
}
