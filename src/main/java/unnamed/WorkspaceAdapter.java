package unnamed;

/**
 * A launcher screen as the workspace's items see it: it holds the drag layer through which touch
 * gestures run.
 */
public abstract class WorkspaceAdapter {
    public LauncherHost2 dragLayer;
}
