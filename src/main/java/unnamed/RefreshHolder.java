package unnamed;

import java.util.List;

/**
 * A refresh to run once something is written or posted. Built with a workspace and folder id
 * (kind 0 item created, 1 item saved, 2 items moved into the folder) it is the write's completion
 * callback and tells the folder's page listeners, and the parent's, that the folder changed. It
 * also carries a dock and its changed items (owner, data) or a view to refresh (view) for the
 * tasks that post it.
 */
public final class RefreshHolder implements Callback2 {
    public final WorkspaceManager workspace;
    public final long folderId;
    public final int kind;
    public DockController owner;
    public List data;
    public Object view;

    public RefreshHolder(WorkspaceManager workspace, long folderId, int kind) {
        this.workspace = workspace;
        this.folderId = folderId;
        this.kind = kind;
    }

    public RefreshHolder(DockController owner, List data, int kind) {
        this.workspace = null;
        this.folderId = 0L;
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    public RefreshHolder(Object view, int kind) {
        this.workspace = null;
        this.folderId = 0L;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onEvent() {
        if (this.workspace != null) {
            this.workspace.notifyChanged(this.folderId);
        } else if (this.owner != null) {
            this.owner.onItemsChanged(this.data);
        } else if (this.view instanceof Refreshable) {
            ((Refreshable) this.view).refresh();
        }
    }
}
