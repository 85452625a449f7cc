package unnamed;

/** A member of a FolderGroup: the drawer folder's id (DrawerFolderRecord.folderId). */
public final class GroupMember {
    public long id;
}
