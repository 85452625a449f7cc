package unnamed;

/**
 * One app in an app group: the group's id, the app's key, its place in the group and when it
 * was added.
 */
public final class GroupItemEntity {
    public long id;
    public long groupId;
    public String appKey;
    public int index;
    public long addedAt;
}
