package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the app drawer's folders: the drawer_folders rows (DrawerFolderRecord) and their
 * apps in drawer_folder_items (DrawerFolderItemRecord). Every write asserts it is off the main
 * thread and runs in its own transaction.
 */
public final class DrawerFolderQuery implements BaseDao {
    public final LauncherDatabase_Impl database;
    public final EntityUpsertAdapter insertAdapter;
    public final EntityUpsertAdapter itemInsertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;
    public final LauncherStatementProvider deleteAllItemsStatement;
    public final LauncherStatementProvider deleteAllFoldersStatement;
    public final LauncherStatementProvider deleteFolderStatement;
    public final LauncherStatementProvider removeItemStatement;
    public final LauncherStatementProvider clearItemsStatement;
    // Renames a folder: binds name, updated_at, folder_id.
    public final LauncherStatementProvider statementHolder;
    public final LauncherStatementProvider setOrderStatement;

    public DrawerFolderQuery(LauncherDatabase_Impl database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(database, 4);
        itemInsertAdapter = new EntityUpsertAdapter(database, 5);
        deleteAdapter = new EntityDeleteUpdateAdapter(database, 8);
        updateAdapter = new EntityDeleteUpdateAdapter(database, 9);
        deleteAllItemsStatement = new LauncherStatementProvider(database, 5);
        deleteAllFoldersStatement = new LauncherStatementProvider(database, 6);
        deleteFolderStatement = new LauncherStatementProvider(database, 7);
        removeItemStatement = new LauncherStatementProvider(database, 9);
        clearItemsStatement = new LauncherStatementProvider(database, 8);
        statementHolder = new LauncherStatementProvider(database, 10);
        setOrderStatement = new LauncherStatementProvider(database, 11);
    }

    /** Inserts a folder; a folderId of 0 gets a new id, which is returned. */
    @Override
    public final long insert(Object folder) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(folder);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public final long insertFolder(DrawerFolderRecord folder) {
        return insert(folder);
    }

    @Override
    public final void update(Object folder) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateAdapter.handle(folder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void delete(Object folder) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handle(folder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void insertItems(List items) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            itemInsertAdapter.insertAndReturnIdsArray(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteAllItems() {
        execute(deleteAllItemsStatement.acquire(), deleteAllItemsStatement);
    }

    public final void deleteAllFolders() {
        execute(deleteAllFoldersStatement.acquire(), deleteAllFoldersStatement);
    }

    /** Deletes one folder; its items go with it (ON DELETE CASCADE). */
    public final void deleteFolder(long folderId) {
        SqlStatement statement = deleteFolderStatement.acquire();
        statement.bindLong(1, folderId);
        execute(statement, deleteFolderStatement);
    }

    /** Deletes every item of one folder. */
    public final void clearFolderItems(long folderId) {
        SqlStatement statement = clearItemsStatement.acquire();
        statement.bindLong(1, folderId);
        execute(statement, clearItemsStatement);
    }

    public final void removeFolderItem(long folderId, String appKey) {
        SqlStatement statement = removeItemStatement.acquire();
        statement.bindLong(1, folderId);
        if (appKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, appKey);
        }
        execute(statement, removeItemStatement);
    }

    public final void setOrder(int orderIndex, long folderId, long updatedAt) {
        SqlStatement statement = setOrderStatement.acquire();
        statement.bindLong(1, orderIndex);
        statement.bindLong(2, updatedAt);
        statement.bindLong(3, folderId);
        execute(statement, setOrderStatement);
    }

    /** Runs a bound statement in a transaction and hands it back to its provider. */
    private void execute(SqlStatement statement, LauncherStatementProvider provider) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            provider.release(statement);
        }
    }

    /** Every folder, in drawer order: order_index, then folder_id. */
    public final ArrayList<DrawerFolderRecord> getFolders() {
        SqliteStatement2 query = SqliteStatement2.acquire(0, "SELECT * FROM drawer_folders ORDER BY order_index ASC, folder_id ASC");
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
        try {
            int folderIdIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "folder_id");
            int nameIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "name");
            int scopeTypeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "scope_type");
            int scopeCategoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "scope_category");
            int orderIndexIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "order_index");
            int createdAtIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "updated_at");
            ArrayList<DrawerFolderRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DrawerFolderRecord record = new DrawerFolderRecord();
                record.folderId = cursor.getLong(folderIdIndex);
                record.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                record.scopeType = cursor.getInt(scopeTypeIndex);
                record.scopeCategory = cursor.getInt(scopeCategoryIndex);
                record.orderIndex = cursor.getInt(orderIndexIndex);
                record.createdAt = cursor.getLong(createdAtIndex);
                record.updatedAt = cursor.getLong(updatedAtIndex);
                list.add(record);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Every folder item, grouped by folder in item_index order. */
    public final ArrayList<DrawerFolderItemRecord> getFolderItems() {
        SqliteStatement2 query = SqliteStatement2.acquire(0, "SELECT * FROM drawer_folder_items ORDER BY folder_id ASC, item_index ASC");
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
        try {
            int folderIdIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "folder_id");
            int appKeyIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int itemIndexIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "item_index");
            int addedAtIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "added_at");
            ArrayList<DrawerFolderItemRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DrawerFolderItemRecord item = new DrawerFolderItemRecord();
                item.folderId = cursor.getLong(folderIdIndex);
                item.appKey = cursor.isNull(appKeyIndex) ? null : cursor.getString(appKeyIndex);
                item.itemIndex = cursor.getInt(itemIndexIndex);
                item.addedAt = cursor.getLong(addedAtIndex);
                list.add(item);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
