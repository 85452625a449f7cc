package unnamed;

/**
 * What a meta cleanup runs against: the launcher whose workspace model and cards it rewrites.
 */
public final class CleanupContext {
    public final ComponentContext host;

    public CleanupContext(ComponentContext host) {
        this.host = host;
    }

    /** The workspace's indexed item with this id, or null. */
    public static LauncherItemEntity findMeta(WorkspaceManager workspace, long id) {
        return workspace.deskIndex.get(id);
    }
}
