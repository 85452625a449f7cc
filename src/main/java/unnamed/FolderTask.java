package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Kind 1 (SwitchClickListener 5): merges drawer folders into the first of ids, in the scope given
 * (inFolder 1 ties it to category folderId, as DrawerFolderRecord's scope does). The others are
 * deleted and their apps join the first, after its own, less those another folder of the scope
 * holds; the store's listeners reload, then the callback hears 0. With fewer than two of the
 * folders still stored, nothing changes and the callback hears 5.
 */
public final class FolderTask implements Runnable {
    public final int kind;
    public final DrawerFolderDao repository;
    public final int inFolder;
    public final int folderId;
    public final List ids;
    public final FolderResultCallback callback;

    public FolderTask(DrawerFolderDao repository, int inFolder, int folderId, List ids, FolderResultCallback callback, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.inFolder = inFolder;
        this.folderId = folderId;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public void run() {
        DrawerFolderQuery query = (DrawerFolderQuery) repository.dao;
        ArrayList<DrawerFolderRecord> merged = new ArrayList<>();
        for (Object id : ids) {
            for (DrawerFolderRecord folder : query.getFolders()) {
                if (folder.folderId == (Long) id) {
                    merged.add(folder);
                }
            }
        }
        if (merged.size() < 2) {
            callback.onResult(5);
            return;
        }
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        ArrayList<DrawerFolderItemRecord> items = query.getFolderItems();
        for (DrawerFolderRecord folder : merged) {
            for (DrawerFolderItemRecord item : items) {
                if (item.folderId == folder.folderId) {
                    keys.add(item.appKey);
                }
            }
        }
        DrawerFolderRecord target = merged.get(0);
        for (int i = 1; i < merged.size(); i++) {
            query.deleteFolder(merged.get(i).folderId);
        }
        long now = System.currentTimeMillis();
        target.scopeType = inFolder;
        target.scopeCategory = folderId;
        target.updatedAt = now;
        ArrayList<String> free = DrawerFolderDao.findUnassignedNames(repository, target.scopeType, target.scopeCategory, new ArrayList<>(keys), target.folderId);
        query.update(target);
        query.clearFolderItems(target.folderId);
        query.insertItems(DrawerFolderDao.buildFolderItems(repository, target.folderId, free, now));
        ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).notifySyncCompleted();
        callback.onResult(0);
    }
}
