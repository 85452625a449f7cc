package unnamed;

/** Reports a task's items to the workspace it works on. */
public final class TaskReporter {
    public WorkspaceManager workspace;
}
