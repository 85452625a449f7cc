package unnamed;

/**
 * A row of the app group table: its name, its scope (0 everywhere, 1 inside one category,
 * scopeCategory, -1 when none), its place in the list and when it was made and last changed.
 */
public final class GroupEntity {
    public long id;
    public String name = "";
    public int scopeType;
    public int scopeCategory = -1;
    public int orderIndex;
    public long createdAt;
    public long updatedAt;
}
