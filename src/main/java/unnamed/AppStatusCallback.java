package unnamed;

import java.util.List;

/**
 * Receives the stored label rows of an app whose hidden check box changed: each row is hidden or
 * shown to match the box, then the page's update runs on the main thread.
 */
public final class AppStatusCallback implements ListCallback {
    public final Runnable action;
    public final boolean hidden;
    public final AppLabelRepository repository;
    public final AppEntry2 entry;

    public AppStatusCallback(Runnable action, boolean hidden, AppLabelRepository repository, AppEntry2 entry) {
        this.action = action;
        this.hidden = hidden;
        this.repository = repository;
        this.entry = entry;
    }

    public final void onResult(List rows) {
        if (rows != null) {
            for (Object row : rows) {
                if (row != null) {
                    // Hidden is visibility bits 2, 4 and 8 (what AppEntry2 and the drawer read, and a
                    // restored backup sets), not the lock that setHidden stores.
                    LauncherAppItem item = (LauncherAppItem) row;
                    item.flags = this.hidden ? (item.flags | 14) : (item.flags & ~14);
                    this.repository.saveLabel(item);
                }
            }
        }
        ThreadUtils.runOnMain(this.action);
    }

}
