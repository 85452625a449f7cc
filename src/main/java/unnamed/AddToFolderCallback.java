package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * After tiles were written into an existing folder: the store takes them off the page and lists
 * them under the folder, then the finish action runs.
 */
public final class AddToFolderCallback implements Callback2 {
    public final LockedAppsRepository store;
    public final LauncherItemEntity folder;
    public final List added;
    public final ArrayList children;
    public final Runnable finishAction;

    public AddToFolderCallback(LockedAppsRepository store, LauncherItemEntity folder, List added,
            ArrayList children, Runnable finishAction) {
        this.store = store;
        this.folder = folder;
        this.added = added;
        this.children = children;
        this.finishAction = finishAction;
    }

    @Override
    public void onEvent() {
        synchronized (store) {
            for (Object o : added) {
                LauncherItemEntity item = (LauncherItemEntity) o;
                store.byId.remove(item.id);
                for (Object page : store.itemsByPage.values()) {
                    ((List) page).remove(item);
                }
            }
        }
        store.notifyContainerChanged(folder.id, children);
        finishAction.run();
    }
}
