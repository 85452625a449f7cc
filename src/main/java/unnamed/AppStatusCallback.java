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
                    this.repository.setHidden(((LauncherAppItem) row).appKey, this.hidden, null);
                }
            }
        }
        ThreadUtils.runOnMain(this.action);
    }

}
