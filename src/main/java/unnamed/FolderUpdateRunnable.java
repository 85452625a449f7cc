package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a drawer folder on the database queue: the folder row (after the others of its scope),
 * then its apps, leaving out apps another folder of the scope already holds. The store's listeners
 * reload, then the callback is told.
 */
public final class FolderUpdateRunnable implements Runnable {
    public final DrawerFolderDao folderDao;
    public final String name;
    // Whether the folder belongs to the category index rather than to the whole drawer.
    public final boolean scoped;
    public final int index;
    public final List items;
    public final MultiTypeHolder callback;

    public FolderUpdateRunnable(DrawerFolderDao folderDao, String name, boolean scoped, int index, List items, MultiTypeHolder callback) {
        this.folderDao = folderDao;
        this.name = name;
        this.scoped = scoped;
        this.index = index;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        DrawerFolderQuery query = (DrawerFolderQuery) folderDao.dao;
        long now = System.currentTimeMillis();
        DrawerFolderRecord folder = new DrawerFolderRecord();
        folder.name = name;
        folder.scopeType = scoped ? 1 : 0;
        folder.scopeCategory = scoped ? index : -1;
        int order = 0;
        for (DrawerFolderRecord other : query.getFolders()) {
            if (other.scopeType == folder.scopeType && other.scopeCategory == folder.scopeCategory) {
                order = Math.max(order, other.orderIndex + 1);
            }
        }
        folder.orderIndex = order;
        folder.createdAt = now;
        folder.updatedAt = now;
        ArrayList<String> free = DrawerFolderDao.findUnassignedNames(folderDao, folder.scopeType, folder.scopeCategory, items, -1);
        long folderId = query.insertFolder(folder);
        query.insertItems(DrawerFolderDao.buildFolderItems(folderDao, folderId, free, now));
        ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).notifySyncCompleted();
        // The drawer panel's OK passes none: the listeners' reload is all it waits for.
        if (callback != null) {
            callback.onDone();
        }
    }
}
