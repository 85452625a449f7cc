package unnamed;

import java.util.ArrayList;

/** Items to file in a workspace, and the callback told about the completed item. */
public final class LaunchPlan {
    public final ArrayList<LauncherItemEntity> items;
    public final WorkspaceManager workspace;
    public final SwitchingCallback callback;

    public LaunchPlan(ArrayList<LauncherItemEntity> items, WorkspaceManager workspace, SwitchingCallback callback) {
        this.items = items;
        this.workspace = workspace;
        this.callback = callback;
    }
}
