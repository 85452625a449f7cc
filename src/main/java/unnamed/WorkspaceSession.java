package unnamed;

/** A workspace being worked on: the manager that holds its items. */
public final class WorkspaceSession {
    public WorkspaceManager workspaceManager;
}
