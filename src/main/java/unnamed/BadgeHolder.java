package unnamed;

import android.content.Context;

/**
 * Keeps the dialog that offers to remove an item, with the launcher it was opened over.
 */
public final class BadgeHolder {
    public final ComponentContext workspace;
    public final Context hostContext;
    public CommonDialog dialog;

    public BadgeHolder(ComponentContext workspace, Context hostContext) {
        this.workspace = workspace;
        this.hostContext = hostContext;
    }

    public ComponentContext getWorkspace() {
        return workspace;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void dismiss() {
        CommonDialog shown = dialog;
        dialog = null;
        if (shown != null) {
            shown.dismiss();
        }
    }
}
