package unnamed;

/** One app of a FolderGroup, by its item id (0 or less: not saved yet). */
public final class GroupMember {
    public final long id;

    public GroupMember(long id) {
        this.id = id;
    }
}
