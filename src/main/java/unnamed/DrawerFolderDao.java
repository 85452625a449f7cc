/*
 * Reads and writes drawer folders and their item rows through the DrawerFolderQuery held in dao.
 * getFoldersWithItems loads both tables and joins them in memory; findUnassignedNames uses a scope
 * query and that join to drop names already placed in another folder of the same scope.
 * buildFolderItems turns an ordered name list into item rows, and replaceAll clears both tables
 * before inserting new folder rows.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public final class DrawerFolderDao extends DaoBase {

    @Override
    public final DrawerFolderQuery getDao() {
        return LauncherDatabase.getInstance(true).drawerFolderDao();
    }

    @Override
    public final String getTableName() {
        return "drawer_folders";
    }

    public final ArrayList<FolderWithItems> getFoldersWithItems() {

        DrawerFolderQuery query = (DrawerFolderQuery) this.dao;

        ArrayList<DrawerFolderRecord> folders =
                query.getFolders();

        ArrayList<DrawerFolderItemRecord> items =
                query.getFolderItems();

        // Groups items by folder id in one pass, so the join costs one map lookup per folder; each
        // folder's items keep the order the query returned.
        HashMap<Long, List<DrawerFolderItemRecord>> itemMap =
                new HashMap<>();

        for (DrawerFolderItemRecord item : items) {

            List<DrawerFolderItemRecord> list =
                    itemMap.get(item.folderId);

            if (list == null) {
                list = new ArrayList<>();
                itemMap.put(item.folderId, list);
            }

            list.add(item);
        }

        ArrayList<FolderWithItems> result =
                new ArrayList<>();

        for (DrawerFolderRecord folder : folders) {

            List<DrawerFolderItemRecord> list =
                    itemMap.get(folder.folderId);

            // A folder without items gets an empty list, never null; items whose folder id matches
            // no folder are left out.
            if (list == null) {
                list = new ArrayList<>();
            }

            result.add( new FolderWithItems(folder, list));
        }

        return result;
    }

    public static ArrayList<String> findUnassignedNames(
            DrawerFolderDao folderDao,
            int scopeType,
            int scopeCategory,
            List<String> requestedNames,
            long ignoredFolderId
    ) {
        // Drops null and empty names and duplicates while keeping first-seen order: [a, b, a, ""]
        // becomes [a, b].
        LinkedHashSet<String> targetNames =
                new LinkedHashSet<>();

        for (String name : requestedNames) {
            if (!TextUtils.isEmpty(name)) {
                targetNames.add(name);
            }
        }

        if (targetNames.isEmpty()) {
            return new ArrayList<>();
        }

        // Scope type 0 ignores the category: type 0 with category 5 is looked up, and compared
        // below, as category -1.
        int resolvedScopeCategory =
                scopeType == 0
                        ? -1
                        : scopeCategory;

        DrawerFolderQuery query = (DrawerFolderQuery) folderDao.dao;

        SqliteStatement2 statement =
                SqliteStatement2.acquire(2, "SELECT folder_id FROM drawer_folders WHERE scope_type = ? AND scope_category = ?");
        statement.bindLong(1, scopeType);
        statement.bindLong(2, resolvedScopeCategory);

        RoomDatabase database = query.database;
        // The whole method must run off the main thread; this check throws otherwise.
        database.assertNotMainThread();

        Cursor cursor = LauncherCompatUtils.queryCursor(database, statement);

        ArrayList<Long> assignedIds;
        try {
            assignedIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                assignedIds.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
            statement.release();
        }

        // With no folder in this scope no name can be taken, so every requested name is free.
        if (assignedIds.isEmpty()) {
            return new ArrayList<>(targetNames);
        }

        HashSet<String> usedNames =
                new HashSet<>();

        // Loads folders of every scope and filters here; the folder with ignoredFolderId does not
        // count its own names.
        for (FolderWithItems folder : folderDao.getFoldersWithItems()) {
            DrawerFolderRecord locker = folder.folder;

            if (locker.scopeType != scopeType || locker.scopeCategory != resolvedScopeCategory || locker.folderId == ignoredFolderId) {
                continue;
            }

            for (DrawerFolderItemRecord item : folder.items) {
                usedNames.add(item.appKey);
            }
        }

        ArrayList<String> freeNames =
                new ArrayList<>();

        // With [a, b] requested and b already in another folder of the scope, the result is [a].
        for (String name : targetNames) {
            if (!usedNames.contains(name)) {
                freeNames.add(name);
            }
        }

        return freeNames;
    }

    public static ArrayList<DrawerFolderItemRecord> buildFolderItems(
            DrawerFolderDao folderDao,
            long folderId,
            ArrayList<String> packageNames,
            long createdAt
    ) {
        ArrayList<DrawerFolderItemRecord> result =
                new ArrayList<>();

        // The list position becomes itemIndex and every row shares createdAt: [x, y] gives x at 0
        // and y at 1.
        for (int i = 0; i < packageNames.size(); i++) {
            DrawerFolderItemRecord item =
                    new DrawerFolderItemRecord();

            item.folderId = folderId;
            item.appKey = packageNames.get(i);
            item.itemIndex = i;
            item.addedAt = createdAt;

            result.add(item);
        }

        return result;
    }

    /** The folder rows of the given folders, in order (their items are not included). */
    public static ArrayList<DrawerFolderRecord> toEntities(List<FolderWithItems> folders) {
        ArrayList<DrawerFolderRecord> result = new ArrayList<>();
        for (FolderWithItems folder : folders) {
            result.add(folder.folder);
        }
        return result;
    }

    /**
     * Replaces every drawer folder with the given rows; the old folders' items go too. The
     * callback, when given, is told once the rows are written.
     */
    public final void replaceAll(List<DrawerFolderRecord> folders, Callback2 callback) {
        DrawerFolderQuery query = (DrawerFolderQuery) this.dao;
        // Items are deleted before folders, and the callback fires only after every insert has
        // returned.
        query.deleteAllItems();
        query.deleteAllFolders();
        for (DrawerFolderRecord folder : folders) {
            query.insertFolder(folder);
        }
        if (callback != null) {
            callback.onEvent();
        }
    }
}
