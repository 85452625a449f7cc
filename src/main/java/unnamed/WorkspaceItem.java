package unnamed;

import org.json.JSONObject;

/**
 * A backup row while the workspace is restored: its own id, its parent's id and its meta type,
 * and whether it is still to be restored. A row is dropped by clearing enabled.
 */
public final class WorkspaceItem extends BackupItem {
    public final long id;
    public final long parentId;
    public final int itemType;
    public boolean enabled = true;

    public WorkspaceItem(JSONObject json) {
        super(json);
        this.id = oldId;
        this.parentId = containerId;
        this.itemType = json.optInt("metaType", -1);
    }
}
