/*
 * Stores, deletes and reads AppIconEntity rows in the app_icons table through one
 * LauncherDatabase_Impl. Each write method follows the same steps: it checks the thread, begins a
 * transaction, hands the entity or list to one of the adapters, marks the transaction successful,
 * and ends it in a finally block. If the adapter throws, the transaction is ended without being
 * marked successful. deleteByKey runs a pooled statement from the statement provider instead of an
 * adapter. getAppIconsByKey binds the key into a SELECT, maps each cursor row to a new entity by
 * column name, and always closes the cursor and releases the query.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

public final class AppIconDao_Impl implements BaseDao {
    public final LauncherDatabase_Impl __db;
    public final EntityUpsertAdapter __insertionAdapterOfAppIcon;
    public final EntityDeleteUpdateAdapter __updateAdapterOfAppIcon;
    public final EntityDeleteUpdateAdapter __deletionAdapterOfAppIcon;
    /**
     * Supplies the statement that deleteByKey acquires, binds and hands back through release, so
     * that statement can be reused on the next call.
     */
    public final LauncherStatementProvider __preparedStmtOfDeleteByKey;

    public AppIconDao_Impl(LauncherDatabase_Impl launcherDatabase_Impl) {
        this.__db = launcherDatabase_Impl;
        this.__insertionAdapterOfAppIcon = new EntityUpsertAdapter(launcherDatabase_Impl, 1);
        this.__updateAdapterOfAppIcon = new EntityDeleteUpdateAdapter(launcherDatabase_Impl, 2);
        this.__deletionAdapterOfAppIcon = new EntityDeleteUpdateAdapter(launcherDatabase_Impl, 3);
        this.__preparedStmtOfDeleteByKey = new LauncherStatementProvider(launcherDatabase_Impl, 0);
    }

    @Override
    public void delete(Object obj) {
        // A wrong argument type throws ClassCastException here, before any thread check or
        // transaction.
        AppIconEntity appIcon = (AppIconEntity) obj;
        // Runs before beginTransaction, so a call rejected here never opens a transaction.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfAppIcon.handle(appIcon);
            // Reached only when the adapter returns normally; the finally block ends the
            // transaction either way.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List list) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfAppIcon.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteByKey(String str) {
        this.__db.assertNotMainThread();
        // The key is bound before the transaction starts, and a null key is bound as SQL NULL
        // rather than as a string.
        SqlStatement statement = this.__preparedStmtOfDeleteByKey.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The inner finally ends the transaction first, and the outer one then releases the
        // statement, even if executeUpdateDelete throws.
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByKey.release(statement);
        }
    }

    public ArrayList getAppIconsByKey(String str) {
        // The second argument is the SQL text, and the first is given as 1, matching the single ?
        // placeholder that is bound just below.
        SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM app_icons WHERE app_key = ? ");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotMainThread();
        Cursor cursor = LauncherCompatUtils.queryCursor(this.__db, query);
        try {
            // Each index is looked up by name once, before the loop, so a missing column fails
            // before any row is read.
            int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("background", cursor);
            int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("foreground", cursor);
            int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("monochrome", cursor);
            int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("color", cursor);
            int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("app_key", cursor);
            int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("component", cursor);
            int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("pkg", cursor);
            int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("activity", cursor);
            int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("user", cursor);
            int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("version", cursor);
            int count = cursor.getCount();
            // The row count only sets the initial capacity; a key with no matching rows returns an
            // empty list.
            ArrayList arrayList = new ArrayList(count);
            while (cursor.moveToNext()) {
                AppIconEntity appIcon = new AppIconEntity();
                // Blob and string columns are checked with isNull and stored as null. color, user
                // and version are read directly with no null check.
                if (cursor.isNull(columnIndexOrThrow)) {
                    appIcon.background = null;
                } else {
                    appIcon.background = cursor.getBlob(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    appIcon.foreground = null;
                } else {
                    appIcon.foreground = cursor.getBlob(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    appIcon.monochrome = null;
                } else {
                    appIcon.monochrome = cursor.getBlob(columnIndexOrThrow3);
                }
                appIcon.color = cursor.getInt(columnIndexOrThrow4);
                if (cursor.isNull(columnIndexOrThrow5)) {
                    appIcon.appKey = null;
                } else {
                    appIcon.appKey = cursor.getString(columnIndexOrThrow5);
                }
                if (cursor.isNull(columnIndexOrThrow6)) {
                    appIcon.component = null;
                } else {
                    appIcon.component = cursor.getString(columnIndexOrThrow6);
                }
                if (cursor.isNull(columnIndexOrThrow7)) {
                    appIcon.pkg = null;
                } else {
                    appIcon.pkg = cursor.getString(columnIndexOrThrow7);
                }
                if (cursor.isNull(columnIndexOrThrow8)) {
                    appIcon.activity = null;
                } else {
                    appIcon.activity = cursor.getString(columnIndexOrThrow8);
                }
                appIcon.user = cursor.getLong(columnIndexOrThrow9);
                appIcon.version = cursor.getLong(columnIndexOrThrow10);
                // Rows are added in cursor order, so a key that matches two rows gives a list of
                // two entities in the order the query returned them.
                arrayList.add(appIcon);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, on success and on a mapping
            // exception alike.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insert(Object obj) {
        AppIconEntity appIcon = (AppIconEntity) obj;
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The id is captured before the transaction is marked successful; returning from
            // inside try still runs the finally block that ends the transaction.
            long id = this.__insertionAdapterOfAppIcon.insertAndReturnId(appIcon);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(List list) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The whole list goes through one transaction, so if the adapter throws partway, the
            // transaction is ended without being marked successful.
            long[] ids = this.__insertionAdapterOfAppIcon.insertAndReturnIdsArray(list);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Object obj) {
        AppIconEntity appIcon = (AppIconEntity) obj;
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Uses the adapter built with 2; delete uses the separate one built with 3.
            this.__updateAdapterOfAppIcon.handle(appIcon);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List list) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Like deleteAll, the list is handed to handleMultiple inside a single transaction.
            this.__updateAdapterOfAppIcon.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
