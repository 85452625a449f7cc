package unnamed;

/**
 * An app drawer folder row as a backup exports it.
 */
public final class FolderRecord {
    public long id;
    public String name = "";
    public int scopeType;
    public int scopeCategory = -1;
    public int orderIndex;
    public long createdAt;
    public long updatedAt;
}
