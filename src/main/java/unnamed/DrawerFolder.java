package unnamed;

/** A folder of the app drawer, as the drawer_folders table stores it. */
public final class DrawerFolder {
    public long id;
    public String name;
    public int scopeType;
    public int scopeCategory;
    public int orderIndex;
    public long createdAt;
    public long updatedAt;
}
