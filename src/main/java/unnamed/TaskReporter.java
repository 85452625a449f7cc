package unnamed;

/**
 * Reports a task's items to the workspace it works on. Built over a HandlerHolder, it is the
 * holder's pause listener: owner is the holder, pendingTask the pause posted and not yet run.
 */
public final class TaskReporter {
    public WorkspaceManager workspace;
    public Object owner;
    public Object pendingTask;

    public TaskReporter() {
    }

    public TaskReporter(Object owner) {
        this.owner = owner;
    }
}
