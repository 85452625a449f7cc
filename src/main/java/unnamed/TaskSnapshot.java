package unnamed;

/** The state a workspace task hands to its listener when it runs (ContainerHolder.onTaskRun passes it on to WorkspaceController.applyState). */
public interface TaskSnapshot {
}
