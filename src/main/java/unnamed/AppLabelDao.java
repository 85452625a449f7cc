/*
 * Stores and loads LauncherAppItem rows in the app_labels table of a Room database. Writes wrap a
 * single adapter call in begin, success mark and end, so an exception from the adapter leaves that
 * call's changes rolled back. Reads run outside any transaction. Each read acquires a
 * SqliteStatement2 sized to its placeholder count, binds the arguments in placeholder order, opens
 * a cursor through LauncherCompatUtils, copies each row into an item, and in a finally closes the
 * cursor before releasing the statement. Shared state is limited to the database and the objects
 * built once in the constructor, and isLocked is the only method built on another one here.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the app_labels table. Every write runs in its own transaction through one of the
 * adapters built in the constructor. Every read maps the same 23 named columns into a fresh
 * LauncherAppItem per row and returns an empty list when nothing matches.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppLabelDao implements BaseDao{
    // The one database that every method asserts against, opens transactions on and queries. It is
    // typed as LauncherDatabase_Impl but used below only through RoomDatabase methods, by way of a
    // local copy in each method.
    public final LauncherDatabase_Impl database;
    // Used by insert and insertAll, which return its row ids to their callers unchanged.
    public final EntityUpsertAdapter insertAdapter;
    // Reached by delete and deleteAll, each call inside a transaction of its own.
    public final EntityDeleteUpdateAdapter deleteAdapter;
    // Same class as deleteAdapter but built with a different integer. update and updateAll reach
    // it only through this field, so swapping the two fields would still compile while silently
    // exchanging what update and delete do.
    public final EntityDeleteUpdateAdapter updateAdapter;
    public final LauncherStatementProvider deleteAllStatement;
    public final LauncherStatementProvider setEnabledStatement;
    public final LauncherStatementProvider updateFreqStatement;
    public final LauncherStatementProvider setSortKeyStatement;

    // Runs once per DAO and builds every adapter and statement provider against the same database.
    // The integer passed with each one is all that tells apart objects of the same class, for
    // example deleteAdapter and updateAdapter.
    public AppLabelDao(final LauncherDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityUpsertAdapter(database, 7);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(database, 12);
        this.updateAdapter = new EntityDeleteUpdateAdapter(database, 13);
        this.deleteAllStatement = new LauncherStatementProvider(database, 13);
        new LauncherStatementProvider(database, 14);
        this.setEnabledStatement = new LauncherStatementProvider(database, 15);
        this.updateFreqStatement = new LauncherStatementProvider(database, 16);
        new LauncherStatementProvider(database, 17);
        this.setSortKeyStatement = new LauncherStatementProvider(database, 18);
    }

    @Override
    public final long[] insertAll(final List list) {
        RoomDatabase database = this.database;
        // Room's guard for blocking calls. It runs before beginTransaction, so misuse fails before
        // any transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long[] insertAndReturnIdsArray;
        try {
            // The whole list goes through one adapter call inside one transaction, so a failure
            // partway through also rolls back the rows this call had already written.
            insertAndReturnIdsArray = this.insertAdapter.insertAndReturnIdsArray(list);
            // Reached only if the adapter returned normally. Without this mark, endTransaction
            // discards the work instead of committing it.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        // The ids are returned only after endTransaction has run. A caller therefore gets no ids
        // from a call that ended in an exception and rollback.
        return insertAndReturnIdsArray;
    }

    @Override
    public final void deleteAll(final List list) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple receives the list exactly as given. An empty list still opens and
            // ends a transaction around the call.
            this.deleteAdapter.handleMultiple(list);
            database.setTransactionSuccessful();
        }
        finally {
            // Sitting in finally keeps the transaction from staying open when handleMultiple
            // throws; the exception then reaches the caller after the rollback.
            database.endTransaction();
        }
    }

    // Hands the single entity to deleteAdapter inside its own transaction, so the change is either
    // marked successful or discarded.
    @Override
    public final void delete(Object obj) {
        // The cast throws ClassCastException for any argument that is not a LauncherAppItem.
        // Because it runs before the guard, a wrong argument never opens a transaction.
        LauncherAppItem appLabel2 = (LauncherAppItem) obj;
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.deleteAdapter.handle(appLabel2);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }

    }

    @Override
    public final long insert(Object obj) {
        // Casting first means an argument of the wrong type fails before any database call,
        // leaving the database untouched.
        LauncherAppItem appLabel = (LauncherAppItem) obj;
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        long insertAndReturnId;
        try {
            // The id is kept in a local so it can be handed back after finally has closed the
            // transaction. If the adapter throws, the method exits by exception and returns no id.
            insertAndReturnId = this.insertAdapter.insertAndReturnId(appLabel);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return insertAndReturnId;
    }

    // Hands the single entity to updateAdapter inside its own transaction; an exception skips the
    // success mark and the change is discarded.
    @Override
    public final void update(Object obj) {
        LauncherAppItem appLabel = (LauncherAppItem) obj;
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // This must stay updateAdapter. deleteAdapter has the same class, so naming the wrong
            // field compiles and routes the entity to the other adapter.
            this.updateAdapter.handle(appLabel);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Reads the whole table with no WHERE or ORDER BY, so rows come back in whatever order SQLite
    // yields; callers that need an order must sort. The 0 passed to acquire matches the query's
    // lack of placeholders.
    public final ArrayList<LauncherAppItem> getAllLabels() {
        SqliteStatement2 query = SqliteStatement2.acquire(0, "SELECT * FROM app_labels");
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // queryCursor runs the statement against this database. Everything after it sits in the
        // try, so the cursor is closed even when a column lookup or a row read throws.
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list;
        try {
            // Column positions are resolved by name once, before the loop, and every row read then
            // uses the index. This keeps the mapping right whatever position SELECT * gives each
            // column.
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            // getCount sizes the list to the number of result rows. With no rows the list starts
            // at capacity zero and is returned empty.
            list = new ArrayList<>(query2.getCount());
            // A fresh cursor sits before the first row, and moveToNext returns false once it
            // passes the last one, so the body runs once per row.
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                // Text columns go through isNull so that SQL NULL becomes a Java null in the item.
                // Every nullable text column below follows the same two-branch pattern.
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                // The sort_key column is stored in the item's searchKey field.
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                // Numeric columns have no isNull check. A NULL stored there yields whatever the
                // cursor's getInt or getLong returns for NULL, never a Java null.
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                // Column and field names part ways here: color fills rank, while custom_color
                // fills customColor.
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                // Integer flags become booleans by comparing with zero, so any nonzero value, for
                // example 2, reads as true.
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                // is_locked is copied into hidden. The next lines map is_main to excluded,
                // is_single to blocked and visibility to flags in the same way.
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                // user and version are read as long, matching the long that the filtered queries
                // below bind for user.
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list.add(appLabel);
            }
        } finally {
            // The cursor is closed first, then the statement is released. Both steps run on a
            // normal return and when mapping throws.
            query2.close();
            query.release();
        }
        // list is only assigned inside the try, so reaching this return means every row was mapped
        // without an exception.
        return list;
    }

    @Override
    public final void updateAll(final List list) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All items are updated through one handleMultiple call in one transaction, so a
            // failure on a later item also rolls back the updates made for earlier items in the
            // same list.
            this.updateAdapter.handleMultiple(list);

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Matches rows by sort_key, keeps only those whose is_enabled equals 1, and orders them by
    // freq from highest to lowest. Rows with equal freq come in an order the SQL does not fix, so
    // ties can swap between calls.
    public final ArrayList<LauncherAppItem> getEnabledLabelsBySortKey(String str) {
        SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM app_labels WHERE sort_key = ? and is_enabled = 1 ORDER BY freq DESC");
        // A null key is bound as SQL NULL. Because sort_key = NULL is never true, a null argument
        // returns an empty list, not the rows whose sort_key is NULL.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list;
        try {
            // These lookups depend on the names the table has now. Renaming a column in the schema
            // makes this read fail rather than return items with missing fields.
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            list = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                // Every row that reaches here passed is_enabled = 1, so enabled is true for each
                // item this method returns. A stored value such as 2 would read as true here but
                // is filtered out by the query.
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list.add(appLabel);
            }
        } finally {
            query2.close();
            query.release();
        }
        return list;
    }

    // The only read here that filters by app_key without checking is_enabled, so disabled rows for
    // the key are returned too. No ORDER BY is given.
    public final ArrayList<LauncherAppItem> getLabelsByAppKey(String str) {
        SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM app_labels WHERE app_key = ?");
        // Passing null binds NULL, and app_key = NULL never matches. This method therefore cannot
        // fetch rows whose app_key is NULL and returns an empty list instead.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list;
        try {
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            list = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                // This query does not filter on is_enabled, so this value varies per row; a row
                // storing 0 yields an item with enabled false.
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list.add(appLabel);
            }
        } finally {
            // The statement is released only after the cursor that was reading its results has
            // been closed.
            query2.close();
            query.release();
        }
        return list;
    }

    // The signature order is the reverse of the SQL order. n binds to the user placeholder and str
    // to the component placeholder, so (10, "a/b") runs component = 'a/b' AND user = 10. The
    // declared type is List, but the object built and returned is an ArrayList.
    public final List<LauncherAppItem> getEnabledLabelsByComponent(final long n, final String str) {
        SqliteStatement2 query = SqliteStatement2.acquire(2, "SELECT * FROM app_labels WHERE component = ? AND user = ? AND is_enabled = 1");
        // A null component binds NULL, so the component test is never true and the result is empty
        // whatever n is.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // n goes to position 2 as a full long, and each returned item's user field equals it
        // because the query filters on that column.
        query.bindLong(2, n);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list;
        try {
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            // The capacity comes from the filtered row count, so a component with no enabled rows
            // for this user gives an empty list.
            list = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list.add(appLabel);
            }
        } finally {
            query2.close();
            query.release();
        }
        return list;
    }

    // Same app_key filter as getLabelsByAppKey plus is_enabled = 1. Against the same data, its
    // result is a subset of what that method returns for the same key.
    public final ArrayList<LauncherAppItem> getEnabledLabelsByAppKey(String str) {
        SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM app_labels WHERE app_key = ? and is_enabled = 1");
        // As in the other key lookups, null binds NULL and matches no row, so the list comes back
        // empty.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list;
        try {
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            list = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                // Always true in this method's results, since the WHERE clause admitted only rows
                // with is_enabled equal to 1.
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list.add(appLabel);
            }
        } finally {
            query2.close();
            query.release();
        }
        return list;
    }

    /** Whether an enabled label of the package for the user is locked. */
    public final boolean isLocked(long userSerial, String pkg) {
        // Returns at the first item whose isLocked() is true, and gives false for an empty result,
        // including the one a null pkg produces. userSerial becomes the user value bound to the
        // second placeholder of getEnabledLabelsByPkg.
        for (LauncherAppItem item : getEnabledLabelsByPkg(userSerial, pkg)) {
            if (item.isLocked()) {
                return true;
            }
        }
        return false;
    }

    // Filters by package, user and is_enabled = 1 with no ORDER BY, so when a package has several
    // rows for one user their order is not fixed. As with the component lookup, n binds to user
    // and str binds to pkg.
    public final ArrayList<LauncherAppItem> getEnabledLabelsByPkg(long n, String str) {
        SqliteStatement2 query = SqliteStatement2.acquire(2, "SELECT * FROM app_labels WHERE pkg = ? AND user = ? and is_enabled = 1");
        // A null package binds NULL and matches nothing, which is why isLocked returns false for a
        // null pkg.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Bound as a long at position 2, matching the long user column read back with getLong
        // below.
        query.bindLong(2, n);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list;
        try {
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            list = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                // This holds the is_locked column, read here as nonzero means true; whether
                // isLocked relies on it is decided inside LauncherAppItem.
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list.add(appLabel);
            }
        } finally {
            query2.close();
            query.release();
        }
        return list;
    }

    // Returns at most n enabled rows, highest freq first. Unlike the other reads, both the enabled
    // value and the cap are bound as parameters. In SQLite a negative LIMIT removes the cap, so n
    // = -1 returns every enabled row, while n = 0 returns none.
    public final ArrayList<LauncherAppItem> getTopEnabledLabels(int n) {
        SqliteStatement2 query = SqliteStatement2.acquire(2, "SELECT * FROM app_labels WHERE is_enabled = ? ORDER BY freq DESC limit ?");
        // Position 1 is the is_enabled value. Binding 1 keeps this query equivalent to the literal
        // is_enabled = 1 used elsewhere.
        query.bindLong(1, 1);
        // n widens from int to long for bindLong. With n = 5 and eight enabled rows, the five with
        // the largest freq come back.
        query.bindLong(2, n);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list;
        try {
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            // When n is not negative, the row count cannot exceed n, so the list capacity is
            // bounded by the requested cap.
            list = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list.add(appLabel);
            }
        } finally {
            query2.close();
            query.release();
        }
        return list;
    }

    // Builds the SQL at run time because the number of excluded keys varies, then sizes the
    // statement to the key count plus two. When list is not empty, rows whose app_key is NULL are
    // also left out, since NULL NOT IN (...) is never true in SQL.
    public final ArrayList<LauncherAppItem> getEnabledLabelsExcluding(int n, ArrayList<String> list) {
        StringBuilder stringBuilder = new StringBuilder("SELECT * FROM app_labels WHERE app_key NOT IN (");
        // list must not be null: size() is called before any statement is acquired, so a null list
        // throws NullPointerException with nothing to release.
        final int size = list.size();
        // The binding below expects this helper to have written one placeholder per entry of list.
        // Changing what it writes would shift every later parameter position.
        LauncherUtils3.appendPlaceholders(size, stringBuilder);
        // The spaces inside these literals separate the SQL keywords; the finished text reads
        // app_key NOT IN (...) and is_enabled = ? ORDER BY freq DESC limit ?.
        stringBuilder.append(") and is_enabled = ");
        stringBuilder.append("?");
        stringBuilder.append(" ORDER BY freq DESC limit ");
        stringBuilder.append("?");
        // size + 2 slots. For the list ["a", "b"], the keys take positions 1 and 2, the enabled
        // value takes 3 and the limit takes 4.
        SqliteStatement2 query = SqliteStatement2.acquire(size + 2, stringBuilder.toString());
        // excluded app keys take the first placeholders; is_enabled and the limit follow them
        int n2 = 1;
        for (String value : list) {
            // A null entry binds NULL, and x NOT IN (..., NULL) is never true in SQL, so a single
            // null key makes the whole result empty.
            if (value == null) {
                query.bindNull(n2);
            } else {
                query.bindString(n2, value);
            }
            // n2 advances after each bind, so after the loop it equals size + 1, the slot that the
            // enabled value fills next.
            ++n2;
        }
        query.bindLong(size + 1, 1);
        // n is the row cap and follows the same SQLite LIMIT rules as getTopEnabledLabels, so a
        // negative n returns every enabled row that is not excluded.
        query.bindLong(size + 2, n);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor query2 = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<LauncherAppItem> list2;
        try {
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("label", query2);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("custom_label", query2);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", query2);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("lang", query2);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("sort_key", query2);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("category", query2);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("category_check_time", query2);
            final int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("custom_category", query2);
            final int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("color", query2);
            final int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("custom_color", query2);
            final int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("is_enabled", query2);
            final int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("is_locked", query2);
            final int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("freq", query2);
            final int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("install_time", query2);
            final int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("is_main", query2);
            final int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("is_single", query2);
            final int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("visibility", query2);
            final int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("app_key", query2);
            final int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("component", query2);
            final int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("pkg", query2);
            final int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("activity", query2);
            final int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("user", query2);
            final int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("version", query2);
            // list2 keeps the result separate from the parameter named list, which holds the
            // excluded keys and is not changed here.
            list2 = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                final LauncherAppItem appLabel = new LauncherAppItem();
                if (query2.isNull(columnIndexOrThrow)) {
                    appLabel.label = null;
                } else {
                    appLabel.label = query2.getString(columnIndexOrThrow);
                }
                if (query2.isNull(columnIndexOrThrow2)) {
                    appLabel.customLabel = null;
                } else {
                    appLabel.customLabel = query2.getString(columnIndexOrThrow2);
                }
                if (query2.isNull(columnIndexOrThrow3)) {
                    appLabel.customIconPath = null;
                } else {
                    appLabel.customIconPath = query2.getString(columnIndexOrThrow3);
                }
                if (query2.isNull(columnIndexOrThrow4)) {
                    appLabel.language = null;
                } else {
                    appLabel.language = query2.getString(columnIndexOrThrow4);
                }
                if (query2.isNull(columnIndexOrThrow5)) {
                    appLabel.searchKey = null;
                } else {
                    appLabel.searchKey = query2.getString(columnIndexOrThrow5);
                }
                appLabel.category = query2.getInt(columnIndexOrThrow6);
                appLabel.categoryCheckTime = query2.getLong(columnIndexOrThrow7);
                if (query2.isNull(columnIndexOrThrow8)) {
                    appLabel.customCategory = null;
                } else {
                    appLabel.customCategory = query2.getString(columnIndexOrThrow8);
                }
                appLabel.rank = query2.getInt(columnIndexOrThrow9);
                appLabel.customColor = query2.getInt(columnIndexOrThrow10);
                // Always true here, because is_enabled was bound to 1 at position size + 1 and
                // only matching rows reach this loop.
                appLabel.enabled = query2.getInt(columnIndexOrThrow11) != 0;
                appLabel.hidden = query2.getInt(columnIndexOrThrow12) != 0;
                appLabel.freq = query2.getInt(columnIndexOrThrow13);
                appLabel.firstInstallTime = query2.getLong(columnIndexOrThrow14);
                appLabel.excluded = query2.getInt(columnIndexOrThrow15) != 0;
                appLabel.blocked = query2.getInt(columnIndexOrThrow16) != 0;
                appLabel.flags = query2.getInt(columnIndexOrThrow17);
                if (query2.isNull(columnIndexOrThrow18)) {
                    appLabel.appKey = null;
                } else {
                    appLabel.appKey = query2.getString(columnIndexOrThrow18);
                }
                if (query2.isNull(columnIndexOrThrow19)) {
                    appLabel.component = null;
                } else {
                    appLabel.component = query2.getString(columnIndexOrThrow19);
                }
                if (query2.isNull(columnIndexOrThrow20)) {
                    appLabel.pkg = null;
                } else {
                    appLabel.pkg = query2.getString(columnIndexOrThrow20);
                }
                if (query2.isNull(columnIndexOrThrow21)) {
                    appLabel.activity = null;
                } else {
                    appLabel.activity = query2.getString(columnIndexOrThrow21);
                }
                appLabel.user = query2.getLong(columnIndexOrThrow22);
                appLabel.version = query2.getLong(columnIndexOrThrow23);
                list2.add(appLabel);
            }
        } finally {
            // Runs after the last row or after any exception in the mapping, so the cursor and the
            // dynamically built statement are both given back on every path once the query has
            // opened.
            query2.close();
            query.release();
        }
        // Rows come back ordered by freq, highest first, with at most n of them when n is not
        // negative.
        return list2;
    }
}
