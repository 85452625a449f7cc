package unnamed;

import java.util.ArrayList;

/** The items to file into the workspace, the workspace they go to, and the callback told afterwards. */
public final class LaunchPlan {
    public final Object workspace;
    public final Object items;
    public final Object callback;

    public LaunchPlan(WorkspaceManager workspace, ArrayList items, SwitchingCallback callback) {
        this.workspace = workspace;
        this.items = items;
        this.callback = callback;
    }
}
