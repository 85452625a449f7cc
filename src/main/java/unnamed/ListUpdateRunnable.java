package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves an edited drawer folder on the database queue: its scope and its apps (replaced by the
 * given ones, less those another folder of the scope holds). A folder that is gone is left alone.
 * The store's listeners reload, then the callback is flushed.
 */
public final class ListUpdateRunnable implements Runnable {
    public final DrawerFolderDao folderDao;
    // Whether the folder belongs to the category index rather than to the whole drawer.
    public final boolean scoped;
    public final int index;
    public final List items;
    public final long folderId;
    public final HoloGridController callback;

    public ListUpdateRunnable(DrawerFolderDao folderDao, boolean scoped, int index, List items, long folderId, HoloGridController callback) {
        this.folderDao = folderDao;
        this.scoped = scoped;
        this.index = index;
        this.items = items;
        this.folderId = folderId;
        this.callback = callback;
    }

    @Override
    public void run() {
        DrawerFolderQuery query = (DrawerFolderQuery) folderDao.dao;
        long now = System.currentTimeMillis();
        for (DrawerFolderRecord folder : query.getFolders()) {
            if (folder.folderId != folderId) {
                continue;
            }
            folder.scopeType = scoped ? 1 : 0;
            folder.scopeCategory = scoped ? index : -1;
            folder.updatedAt = now;
            ArrayList<String> free = DrawerFolderDao.findUnassignedNames(folderDao, folder.scopeType, folder.scopeCategory, items, folderId);
            query.update(folder);
            query.clearFolderItems(folderId);
            query.insertItems(DrawerFolderDao.buildFolderItems(folderDao, folderId, free, now));
            ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).notifySyncCompleted();
            break;
        }
        if (callback != null) {
            callback.flush();
        }
    }
}
