package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * After a new folder was written: the store shows the folder in place of its members, which it
 * lists under the folder; then the folder opens and the finish action runs.
 */
public final class CreateFolderCallback implements Callback2 {
    public final LockedAppsRepository store;
    public final LauncherItemEntity folder;
    public final List members;
    public final List created;
    public final FolderOpenAction openAction;
    public final Runnable finishAction;

    public CreateFolderCallback(LockedAppsRepository store, LauncherItemEntity folder, List members,
            List created, FolderOpenAction openAction, Runnable finishAction) {
        this.store = store;
        this.folder = folder;
        this.members = members;
        this.created = created;
        this.openAction = openAction;
        this.finishAction = finishAction;
    }

    @Override
    public void onEvent() {
        if (created.isEmpty()) {
            finishAction.run();
            return;
        }
        synchronized (store) {
            for (Object o : members) {
                LauncherItemEntity item = (LauncherItemEntity) o;
                store.byId.remove(item.id);
                for (Object page : store.itemsByPage.values()) {
                    ((List) page).remove(item);
                }
            }
            store.byId.put(folder.id, folder);
            List page = (List) store.itemsByPage.get(folder.containerId);
            if (page == null) {
                page = new ArrayList();
                store.itemsByPage.put(folder.containerId, page);
            }
            page.add(folder);
            store.byContainer.put(folder.id, new ArrayList(members));
        }
        openAction.createdId[0] = folder.id;
        openAction.run();
        finishAction.run();
    }
}
