/*
 * Maps rows of the app_labels table to LauncherAppItem objects and back, through one
 * LauncherDatabase_Impl handle shared by every method. Each write wraps a single adapter call or
 * prepared statement in a transaction on that handle: begin, run, mark successful, then end in a
 * finally block. Each read builds a SqliteStatement2 from fixed or assembled SQL, binds its
 * arguments by position and runs the query. It then copies each cursor row into a new
 * LauncherAppItem, or copies one string column, and closes the cursor before releasing the
 * statement. The get methods resolve all 23 columns by name inline, while the label.LabelDao
 * methods route through queryRows, queryStrings and bind, which turn an argument list into
 * positional parameters and reuse the per-row helper.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both BaseDao and label.LabelDao over the single app_labels table. Every method calls
 * assertNotSuspendingTransaction on __db before it opens a transaction or a query. No method keeps
 * a cursor or statement open after it returns, so an instance holds no per-call state beyond its
 * final helper fields.
 */
public final class AppLabelDao_Impl implements BaseDao, label.LabelDao {
    /**
     * Database handle passed to the constructor. All transactions begin and end on it and all
     * queries run through it, so the adapters and statement provider below must be built on this
     * same handle.
     */
    public final LauncherDatabase_Impl __db;
    /**
     * Insert helper shared by insert and insertAll. The single form returns one row id and the
     * list form returns an array of ids.
     */
    public final EntityUpsertAdapter __insertionAdapterOfLauncherAppItem;
    /**
     * Delete helper, used only by delete for a single LauncherAppItem.
     */
    public final EntityDeleteUpdateAdapter __deletionAdapterOfLauncherAppItem;
    /**
     * Update helper shared by update, which passes one item, and updateAll, which passes a whole
     * list.
     */
    public final EntityDeleteUpdateAdapter __updateAdapterOfLauncherAppItem;
    /**
     * Reusable prepared statement that deleteByKey acquires, binds at position 1, executes and
     * hands back. Every acquire must be matched by a release or the statement is not returned to
     * this provider.
     */
    public final LauncherStatementProvider __preparedStmtOfClearAll;
    public final LauncherStatementProvider __preparedStmtOfUpdateEnabledByAppKey;
    public final LauncherStatementProvider __preparedStmtOfUpdateEnabledByPkgAndUser;
    public final LauncherStatementProvider __preparedStmtOfUpdateCategory;

    /**
     * Builds every helper against the database it is given before any method can run, so no helper
     * ever targets a different handle than __db. No query or transaction runs during construction.
     */
    public AppLabelDao_Impl(LauncherDatabase_Impl launcherDatabase_Impl) {
        this.__db = launcherDatabase_Impl;
        this.__insertionAdapterOfLauncherAppItem = new EntityUpsertAdapter(launcherDatabase_Impl, 7);
        this.__deletionAdapterOfLauncherAppItem = new EntityDeleteUpdateAdapter(launcherDatabase_Impl, 12);
        this.__updateAdapterOfLauncherAppItem = new EntityDeleteUpdateAdapter(launcherDatabase_Impl, 13);
        this.__preparedStmtOfClearAll = new LauncherStatementProvider(launcherDatabase_Impl, 13);
        new LauncherStatementProvider(launcherDatabase_Impl, 14);
        this.__preparedStmtOfUpdateEnabledByAppKey = new LauncherStatementProvider(launcherDatabase_Impl, 15);
        this.__preparedStmtOfUpdateEnabledByPkgAndUser = new LauncherStatementProvider(launcherDatabase_Impl, 16);
        new LauncherStatementProvider(launcherDatabase_Impl, 17);
        this.__preparedStmtOfUpdateCategory = new LauncherStatementProvider(launcherDatabase_Impl, 18);
    }

    // Reads the current row; columns missing from the cursor are left at their defaults.
    public static LauncherAppItem __entity_LauncherAppItem_get_app_labels_1(Cursor cursor) {
        // A lookup returns -1 when the cursor has no column of that name, and every field
        // assignment below is guarded by that value. Because columns are found by name rather than
        // by position, the helper works with SELECT * in any column order and with queries that
        // return only some of the columns.
        int columnIndex = ActionDispatcher.getColumnIndex(cursor, "label");
        int columnIndex2 = ActionDispatcher.getColumnIndex(cursor, "custom_label");
        int columnIndex3 = ActionDispatcher.getColumnIndex(cursor, "custom_icon_path");
        int columnIndex4 = ActionDispatcher.getColumnIndex(cursor, "lang");
        int columnIndex5 = ActionDispatcher.getColumnIndex(cursor, "sort_key");
        int columnIndex6 = ActionDispatcher.getColumnIndex(cursor, "category");
        int columnIndex7 = ActionDispatcher.getColumnIndex(cursor, "category_check_time");
        int columnIndex8 = ActionDispatcher.getColumnIndex(cursor, "custom_category");
        int columnIndex9 = ActionDispatcher.getColumnIndex(cursor, "color");
        int columnIndex10 = ActionDispatcher.getColumnIndex(cursor, "custom_color");
        int columnIndex11 = ActionDispatcher.getColumnIndex(cursor, "is_enabled");
        int columnIndex12 = ActionDispatcher.getColumnIndex(cursor, "is_locked");
        int columnIndex13 = ActionDispatcher.getColumnIndex(cursor, "freq");
        int columnIndex14 = ActionDispatcher.getColumnIndex(cursor, "install_time");
        int columnIndex15 = ActionDispatcher.getColumnIndex(cursor, "is_main");
        int columnIndex16 = ActionDispatcher.getColumnIndex(cursor, "is_single");
        int columnIndex17 = ActionDispatcher.getColumnIndex(cursor, "visibility");
        int columnIndex18 = ActionDispatcher.getColumnIndex(cursor, "app_key");
        int columnIndex19 = ActionDispatcher.getColumnIndex(cursor, "component");
        int columnIndex20 = ActionDispatcher.getColumnIndex(cursor, "pkg");
        int columnIndex21 = ActionDispatcher.getColumnIndex(cursor, "activity");
        int columnIndex22 = ActionDispatcher.getColumnIndex(cursor, "user");
        int columnIndex23 = ActionDispatcher.getColumnIndex(cursor, "version");
        // Several fields have different names from their columns. lang fills language, sort_key
        // fills searchKey, color fills rank, is_locked fills hidden, freq fills freq,
        // install_time fills firstInstallTime, is_main fills excluded, is_single fills blocked and
        // visibility fills flags. Renaming either side breaks this mapping.
        LauncherAppItem launcherAppItem = new LauncherAppItem();
        // For each text column, a SQL NULL becomes a Java null and any other value is read as a
        // string. A column that is missing from the cursor skips the assignment entirely, so a
        // field can stay at its default even when the column exists in the table.
        if (columnIndex != -1) {
            launcherAppItem.label = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        if (columnIndex2 != -1) {
            launcherAppItem.customLabel = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
        }
        if (columnIndex3 != -1) {
            launcherAppItem.customIconPath = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
        }
        if (columnIndex4 != -1) {
            launcherAppItem.language = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
        }
        if (columnIndex5 != -1) {
            launcherAppItem.searchKey = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
        }
        if (columnIndex6 != -1) {
            // Integer and long columns are read straight from the cursor with no isNull check,
            // unlike the string columns above. A NULL stored in category therefore does not
            // produce a separate null state here.
            launcherAppItem.category = cursor.getInt(columnIndex6);
        }
        if (columnIndex7 != -1) {
            launcherAppItem.categoryCheckTime = cursor.getLong(columnIndex7);
        }
        if (columnIndex8 != -1) {
            launcherAppItem.customCategory = cursor.isNull(columnIndex8) ? null : cursor.getString(columnIndex8);
        }
        if (columnIndex9 != -1) {
            launcherAppItem.rank = cursor.getInt(columnIndex9);
        }
        if (columnIndex10 != -1) {
            launcherAppItem.customColor = cursor.getInt(columnIndex10);
        }
        if (columnIndex11 != -1) {
            // Stored flags become booleans by comparing against zero. A stored 1 or 2 both give
            // true and only 0 gives false, so writers may use any nonzero value for true.
            launcherAppItem.enabled = cursor.getInt(columnIndex11) != 0;
        }
        if (columnIndex12 != -1) {
            launcherAppItem.hidden = cursor.getInt(columnIndex12) != 0;
        }
        if (columnIndex13 != -1) {
            launcherAppItem.freq = cursor.getInt(columnIndex13);
        }
        if (columnIndex14 != -1) {
            // Time values such as install_time and category_check_time are read as long, so values
            // past the int range are kept whole.
            launcherAppItem.firstInstallTime = cursor.getLong(columnIndex14);
        }
        if (columnIndex15 != -1) {
            launcherAppItem.excluded = cursor.getInt(columnIndex15) != 0;
        }
        if (columnIndex16 != -1) {
            launcherAppItem.blocked = cursor.getInt(columnIndex16) != 0;
        }
        if (columnIndex17 != -1) {
            launcherAppItem.flags = cursor.getInt(columnIndex17);
        }
        if (columnIndex18 != -1) {
            launcherAppItem.appKey = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
        }
        if (columnIndex19 != -1) {
            launcherAppItem.component = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
        }
        if (columnIndex20 != -1) {
            launcherAppItem.pkg = cursor.isNull(columnIndex20) ? null : cursor.getString(columnIndex20);
        }
        if (columnIndex21 != -1) {
            launcherAppItem.activity = cursor.isNull(columnIndex21) ? null : cursor.getString(columnIndex21);
        }
        if (columnIndex22 != -1) {
            // The user column is read as a long so it matches the long user arguments that the
            // query methods bind.
            launcherAppItem.user = cursor.getLong(columnIndex22);
        }
        if (columnIndex23 != -1) {
            launcherAppItem.version = cursor.getLong(columnIndex23);
        }
        // Reads only the row the cursor currently points at and never moves or closes the cursor.
        // queryRows advances the cursor and closes it after the loop.
        return launcherAppItem;
    }

    /**
     * Inserts the whole list as one batch under a single transaction. A failure on any item leaves
     * the transaction unmarked, so the batch is not committed as successful.
     */
    @Override
    public final long[] insertAll(List items) {
        // The adapter call sits between beginTransaction() and setTransactionSuccessful(), which
        // is reached only if the insert returns without throwing; endTransaction() in the finally
        // block runs in every case. On failure the exception
        // propagates and no array is returned.
        RoomDatabase db = this.__db;
        // The assertion runs before beginTransaction. If it throws, no transaction has been opened
        // and endTransaction is never reached.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long[] ids;
        try {
            // The ids come from the insertion adapter. They are assigned inside the try block so
            // that ids is definitely set whenever control reaches the return after the finally
            // block.
            ids = this.__insertionAdapterOfLauncherAppItem.insertAndReturnIdsArray(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    /**
     * Applies the update adapter to one item inside its own transaction.
     */
    @Override
    public final void update(Object item) {
        // The cast happens before the assertion and before beginTransaction. Passing an object
        // that is not a LauncherAppItem fails with a ClassCastException and leaves no transaction
        // open.
        LauncherAppItem launcherAppItem = (LauncherAppItem) item;
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The update goes through __updateAdapterOfLauncherAppItem with the same transaction
            // sequence as insert and delete. setTransactionSuccessful() is skipped if handle() throws.
            this.__updateAdapterOfLauncherAppItem.handle(launcherAppItem);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one item through the insertion adapter and returns the row id that the adapter
     * reports.
     */
    @Override
    public final long insert(Object item) {
        // The Object parameter is cast first, so a value of the wrong type fails before the
        // database is touched.
        LauncherAppItem launcherAppItem = (LauncherAppItem) item;
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            // The id is captured inside the transaction. If insertAndReturnId throws, control
            // skips to finally and the exception replaces the return value.
            id = this.__insertionAdapterOfLauncherAppItem.insertAndReturnId(launcherAppItem);
            // setTransactionSuccessful() runs only after the insert has returned. The id is
            // returned once endTransaction() has also run.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * Removes one item through the deletion adapter in its own transaction. Which row is matched
     * depends on the adapter, not on this method.
     */
    @Override
    public final void delete(Object item) {
        // Like update and insert, the cast runs before the transaction opens, so a wrong type
        // never leaves a transaction half-begun.
        LauncherAppItem launcherAppItem = (LauncherAppItem) item;
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Uses the deletion adapter. setTransactionSuccessful() is skipped if this call throws,
            // while endTransaction() still runs.
            this.__deletionAdapterOfLauncherAppItem.handle(launcherAppItem);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs handleMultiple for the whole list inside one transaction instead of one transaction per
     * item.
     */
    @Override
    public final void updateAll(List items) {
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Every item in the list goes through the same adapter call. An exception on any
            // element stops the remaining items and skips setTransactionSuccessful.
            this.__updateAdapterOfLauncherAppItem.handleMultiple(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every row of app_labels, including disabled ones. The SQL has no ORDER BY, so SQLite
     * guarantees no particular order for the rows.
     */
    public final ArrayList getAll() {
        // The first argument is the number of bind parameters. It is 0 here because the SQL has no
        // placeholders.
        SqliteStatement2 statement = SqliteStatement2.f(0, "SELECT * FROM app_labels");
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        // The query runs without a transaction, since it is a single read statement.
        Cursor cursor = db.query(statement);
        try {
            // All 23 column indexes are resolved once, before the row loop, so each row reuses
            // them instead of looking up names again. These are the same columns and the same
            // field mapping as the per-row helper above.
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // Presized to the cursor's row count so the list never has to grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext moves onto row one.
            // An empty table skips the loop and returns an empty list, never null.
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                // Each nullable text column is checked explicitly. A SQL NULL in label gives a
                // null label rather than an empty string.
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                // Numeric columns are read directly with no null check, so only the text fields
                // can come back as null.
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                // Each flag is a comparison against zero, so a stored 0 gives false and any other
                // integer gives true. The same rule is used for is_locked, is_main and is_single.
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                // Every row produces a new LauncherAppItem, so callers can change the returned
                // objects without affecting each other or the database.
                arrayList.add(launcherAppItem);
            }
            // The return happens inside the try block. The finally block still closes the cursor
            // and releases the statement before the caller receives the list.
            return arrayList;
        } finally {
            // This runs whether the loop returns or throws. The cursor is closed first, then release()
            // is called on the statement.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the enabled rows whose sort_key equals the argument, with the highest freq first.
     */
    public final ArrayList getEnabledBySortKey(String sortKey) {
        // Rows with equal freq have no defined order because freq is the only ORDER BY key.
        SqliteStatement2 statement = SqliteStatement2.f(1, "SELECT * FROM app_labels WHERE sort_key = ? and is_enabled = 1 ORDER BY freq DESC");
        // A null argument is bound as SQL NULL. Because sort_key = NULL is never true in SQL, a
        // null sortKey always yields an empty list rather than the rows whose sort_key is NULL.
        if (sortKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sortKey);
        }
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        // The statement carries exactly one bound value, which matches the single placeholder in
        // the SQL.
        Cursor cursor = db.query(statement);
        try {
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // Same presizing and row copy as getAll. Only rows that pass the WHERE clause reach
            // this loop, so is_enabled reads as true for each of them.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                arrayList.add(launcherAppItem);
            }
            // An empty match returns an empty list, so callers do not need a null check.
            return arrayList;
        } finally {
            // The cursor is closed and the statement released whether the loop finished or threw.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every row whose app_key matches, enabled or disabled. Unlike getEnabledByAppKey, it
     * has no is_enabled filter.
     */
    public final ArrayList getByAppKey(String appKey) {
        SqliteStatement2 statement = SqliteStatement2.f(1, "SELECT * FROM app_labels WHERE app_key = ?");
        // A null appKey binds NULL, and app_key = NULL matches nothing, so the result is an empty
        // list.
        if (appKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appKey);
        }
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        // The rows are read in the order SQLite returns them, since the SQL has no ORDER BY.
        Cursor cursor = db.query(statement);
        try {
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // The list is sized from the match count. It can hold more than one item because
            // nothing in this query restricts app_key to one row.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                arrayList.add(launcherAppItem);
            }
            // The loop body is the same full 23-field copy used by the other get methods, so every
            // field of each returned item is set from its row.
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /** Every row of the component and user, enabled or not (RunnableTask2's label and icon update). */
    public final List<LauncherAppItem> getByComponentAndUser(long user, String component) {
        // The arguments are passed as component then user, which matches the placeholder order in
        // the SQL even though the method lists user first. Swapping them would bind the long user
        // against the component column.
        return queryRows("SELECT * FROM app_labels WHERE component = ? AND user = ?", component, user);
    }

    /**
     * Like getByComponentAndUser, but only enabled rows are returned, and the cursor is read
     * inline instead of through queryRows.
     */
    public final ArrayList getEnabledByComponentAndUser(long user, String component) {
        // Two placeholders, so the parameter count is 2. Position 1 is the component string and
        // position 2 is the user id.
        SqliteStatement2 statement = SqliteStatement2.f(2, "SELECT * FROM app_labels WHERE component = ? AND user = ? AND is_enabled = 1");
        // A null component binds NULL at position 1, and because component = NULL never matches,
        // the result is empty.
        if (component == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, component);
        }
        // The user id is bound as a long at position 2. It is always bound because a primitive
        // long can never be null.
        statement.bindLong(2, user);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // Rows are copied in cursor order. The SQL has no ORDER BY, so the order is not
            // defined.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                arrayList.add(launcherAppItem);
            }
            // Returns an empty list when the component and user pair has no enabled rows.
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns only the enabled rows for one app_key. The SQL has no ORDER BY, so the result order
     * is not defined.
     */
    public final ArrayList getEnabledByAppKey(String appKey) {
        // The is_enabled = 1 filter is written into the SQL text rather than bound, so the
        // statement has a single parameter.
        SqliteStatement2 statement = SqliteStatement2.f(1, "SELECT * FROM app_labels WHERE app_key = ? and is_enabled = 1");
        // A null appKey binds NULL, and app_key = NULL never matches, so the method returns an
        // empty list.
        if (appKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appKey);
        }
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // The same 23-column copy as the other get methods.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                arrayList.add(launcherAppItem);
            }
            // The list is returned after the finally block has closed the cursor, so the items
            // stay valid because they hold copied values, not cursor references.
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the enabled rows for one package and user. It can return several rows, for example
     * one per activity of the same package.
     */
    public final ArrayList getEnabledByPkgAndUser(long user, String pkg) {
        // pkg is bound at position 1 and user at position 2, which matches their order in the SQL
        // rather than the order of the method parameters.
        SqliteStatement2 statement = SqliteStatement2.f(2, "SELECT * FROM app_labels WHERE pkg = ? AND user = ? and is_enabled = 1");
        // A null pkg binds NULL, which matches no row under pkg = ?, so the result is an empty
        // list.
        if (pkg == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, pkg);
        }
        // The user id is always bound as a long at position 2.
        statement.bindLong(2, user);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // Rows are copied in the order the cursor returns them. The SQL has no ORDER BY, so
            // that order is not defined.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                arrayList.add(launcherAppItem);
            }
            // The cursor and statement are cleaned up in the finally block below, even when the
            // list is returned normally.
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns up to limit enabled rows ordered by freq, highest first.
     */
    public final ArrayList getMostFrequent(int limit) {
        // Here is_enabled is a bound parameter rather than literal text, so the statement has two
        // placeholders: the enabled flag and the limit.
        SqliteStatement2 statement = SqliteStatement2.f(2, "SELECT * FROM app_labels WHERE is_enabled = ? ORDER BY freq DESC limit ?");
        // Position 1 always receives 1, so only enabled rows can match.
        statement.bindLong(1, 1L);
        // The int limit is widened to a long for binding. A limit of 0 returns no rows, and in
        // SQLite a negative LIMIT means no upper bound, so -1 returns every enabled row.
        statement.bindLong(2, limit);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // The list is sized from the cursor count, which is at most limit when limit is
            // positive.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                arrayList.add(launcherAppItem);
            }
            // Rows come back in freq DESC order, and that order is preserved because each row is
            // appended in cursor order.
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Like getMostFrequent, but skips every row whose app_key is in appKeys. The SQL is assembled
     * per call because the number of placeholders depends on the list size.
     */
    public final ArrayList getMostFrequentExcluding(int limit, ArrayList appKeys) {
        // The opening parenthesis of the NOT IN list is written here and closed by the first
        // append below, so the placeholders land between them.
        StringBuilder builder = new StringBuilder("SELECT * FROM app_labels WHERE app_key NOT IN (");
        // The list size sets both the number of placeholders and the position of the two trailing
        // parameters.
        int size = appKeys.size();
        // one placeholder per excluded key
        LauncherUtils3.appendPlaceholders(size, builder);
        // After the key placeholders come two more: the enabled flag and the limit. For three keys
        // the SQL ends with three placeholders, then ") and is_enabled = ?", then the limit
        // placeholder.
        String sql = builder.append(") and is_enabled = ").append("?").append(" ORDER BY freq DESC limit ").append("?")
                .toString();
        // The total parameter count is the key count plus two. For three keys it is 5: keys at
        // positions 1 to 3, the enabled flag at 4 and the limit at 5.
        int argCount = size + 2;
        SqliteStatement2 statement = SqliteStatement2.f(argCount, sql);
        int index = 1;
        // Keys are bound in list order starting at position 1. The list is iterated as strings, so
        // every element must be a String or null.
        for (String appKey : (ArrayList<String>) appKeys) {
            // A null key binds NULL inside NOT IN. Under SQL's three-valued logic, a NULL in the
            // NOT IN list makes the test unknown for every row that does not equal one of the
            // other keys, so those rows are left out.
            if (appKey == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, appKey);
            }
            index++;
        }
        // Position size + 1 is the enabled flag, always 1. With three keys this is position 4.
        statement.bindLong(size + 1, 1L);
        // The limit takes the last position, argCount. The same negative-limit behavior as
        // getMostFrequent applies.
        statement.bindLong(argCount, limit);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            int columnIndexOrThrow = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnIndexOrThrow2 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnIndexOrThrow3 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnIndexOrThrow4 = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnIndexOrThrow5 = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnIndexOrThrow6 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnIndexOrThrow7 = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnIndexOrThrow8 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnIndexOrThrow9 = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnIndexOrThrow10 = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnIndexOrThrow11 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnIndexOrThrow12 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnIndexOrThrow13 = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnIndexOrThrow14 = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnIndexOrThrow15 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnIndexOrThrow16 = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnIndexOrThrow17 = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnIndexOrThrow18 = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnIndexOrThrow19 = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnIndexOrThrow20 = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnIndexOrThrow21 = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnIndexOrThrow22 = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnIndexOrThrow23 = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            // The cursor is read with the same 23-column copy used by the other get methods.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem launcherAppItem = new LauncherAppItem();
                if (cursor.isNull(columnIndexOrThrow)) {
                    launcherAppItem.label = null;
                } else {
                    launcherAppItem.label = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    launcherAppItem.customLabel = null;
                } else {
                    launcherAppItem.customLabel = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    launcherAppItem.customIconPath = null;
                } else {
                    launcherAppItem.customIconPath = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    launcherAppItem.language = null;
                } else {
                    launcherAppItem.language = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    launcherAppItem.searchKey = null;
                } else {
                    launcherAppItem.searchKey = cursor.getString(columnIndexOrThrow5);
                }
                launcherAppItem.category = cursor.getInt(columnIndexOrThrow6);
                launcherAppItem.categoryCheckTime = cursor.getLong(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    launcherAppItem.customCategory = null;
                } else {
                    launcherAppItem.customCategory = cursor.getString(columnIndexOrThrow8);
                }
                launcherAppItem.rank = cursor.getInt(columnIndexOrThrow9);
                launcherAppItem.customColor = cursor.getInt(columnIndexOrThrow10);
                launcherAppItem.enabled = cursor.getInt(columnIndexOrThrow11) != 0;
                launcherAppItem.hidden = cursor.getInt(columnIndexOrThrow12) != 0;
                launcherAppItem.freq = cursor.getInt(columnIndexOrThrow13);
                launcherAppItem.firstInstallTime = cursor.getLong(columnIndexOrThrow14);
                launcherAppItem.excluded = cursor.getInt(columnIndexOrThrow15) != 0;
                launcherAppItem.blocked = cursor.getInt(columnIndexOrThrow16) != 0;
                launcherAppItem.flags = cursor.getInt(columnIndexOrThrow17);
                if (cursor.isNull(columnIndexOrThrow18)) {
                    launcherAppItem.appKey = null;
                } else {
                    launcherAppItem.appKey = cursor.getString(columnIndexOrThrow18);
                }
                if (cursor.isNull(columnIndexOrThrow19)) {
                    launcherAppItem.component = null;
                } else {
                    launcherAppItem.component = cursor.getString(columnIndexOrThrow19);
                }
                if (cursor.isNull(columnIndexOrThrow20)) {
                    launcherAppItem.pkg = null;
                } else {
                    launcherAppItem.pkg = cursor.getString(columnIndexOrThrow20);
                }
                if (cursor.isNull(columnIndexOrThrow21)) {
                    launcherAppItem.activity = null;
                } else {
                    launcherAppItem.activity = cursor.getString(columnIndexOrThrow21);
                }
                launcherAppItem.user = cursor.getLong(columnIndexOrThrow22);
                launcherAppItem.version = cursor.getLong(columnIndexOrThrow23);
                arrayList.add(launcherAppItem);
            }
            // The rows keep the freq DESC order from the SQL, and none of them has an app_key
            // equal to any non-null key in appKeys.
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // label.LabelDao (LabelRepository's reads): every value is bound as a parameter.

    @Override
    public final List queryTopLabels() {
        return queryRows("SELECT * FROM app_labels WHERE is_enabled = 1 ORDER BY freq DESC");
    }

    /**
     * Returns only the label column of each row with this app_key, one string per matching row.
     */
    @Override
    public final List queryNamesById(String appKey) {
        // queryStrings reads column 0, which is label because it is the only selected column. A
        // NULL label becomes a null entry rather than being dropped.
        return queryStrings("SELECT label FROM app_labels WHERE app_key = ?", appKey);
    }

    /**
     * Finds the rows for one app_key and user. The arguments are passed in SQL placeholder order,
     * string then long.
     */
    @Override
    public final List queryByKeyAndUser(String appKey, long user) {
        // The user is boxed as a Long and bind sends it through the Number branch, so it is bound
        // as an integer, not as text.
        return queryRows("SELECT * FROM app_labels WHERE app_key = ? AND user = ?", appKey, user);
    }

    /**
     * The className argument is compared with the activity column. Three values are bound, in the
     * order pkg, className, user.
     */
    @Override
    public final List queryByComponent(String pkg, String className, long user) {
        return queryRows("SELECT * FROM app_labels WHERE pkg = ? AND activity = ? AND user = ?", pkg, className, user);
    }

    /**
     * Returns up to limit rows whose enabled flag matches the argument, ordered by freq.
     */
    @Override
    public final List queryFlagged(int limit, boolean enabled) {
        // bind turns the boolean into 1 or 0, so enabled = false selects the rows stored with
        // is_enabled = 0. The limit follows at position 2.
        return queryRows("SELECT * FROM app_labels WHERE is_enabled = ? ORDER BY freq DESC limit ?", enabled, limit);
    }

    /**
     * Returns enabled rows whose category_check_time is zero or negative.
     */
    @Override
    public final List queryStaleLabels() {
        // The comparison uses <= 0, so both a stored 0 and any negative time count as unchecked. A
        // NULL time fails the comparison and is excluded.
        return queryRows("SELECT * FROM app_labels WHERE category_check_time <= 0 AND is_enabled = 1");
    }

    @Override
    public final List queryByPackage(String pkg) {
        // A null pkg binds NULL, which matches nothing under pkg = ?, so the result is an empty
        // list.
        return queryRows("SELECT * FROM app_labels WHERE pkg = ?", pkg);
    }

    /**
     * Returns up to limit enabled rows in one category, highest freq first. Both values are bound
     * as integers.
     */
    @Override
    public final List queryRange(int category, int limit) {
        // Arguments go in placeholder order: category at position 1 and limit at position 2.
        return queryRows("SELECT * FROM app_labels WHERE category = ? AND is_enabled = 1 ORDER BY freq DESC limit ?",
                category, limit);
    }

    @Override
    public final List queryOrdered() {
        // All rows, enabled or not, sorted by sort_key ascending. SQLite sorts NULL before any
        // text value, so rows without a sort_key come first.
        return queryRows("SELECT * FROM app_labels ORDER BY sort_key");
    }

    /**
     * Returns the non-empty custom labels for one app_key.
     */
    @Override
    public final List queryNames(String appKey) {
        // In SQL, custom_label != '' is neither true for an empty string nor for NULL, so both
        // empty and null custom labels are filtered out by the query itself.
        return queryStrings("SELECT custom_label FROM app_labels WHERE app_key = ? AND custom_label != ''", appKey);
    }

    /**
     * Matches rows whose custom label or plain label equals name.
     */
    @Override
    public final List queryByName(String name) {
        // The name is passed twice because the SQL has two placeholders. Passing it once would
        // leave the second placeholder unbound.
        return queryRows("SELECT * FROM app_labels WHERE custom_label = ? OR label = ?", name, name);
    }

    @Override
    public final List queryByKeys(List appKeys) {
        // Builds an IN list whose placeholder count equals the number of keys. For two keys it
        // produces an IN clause with two placeholders.
        StringBuilder sql = new StringBuilder("SELECT * FROM app_labels WHERE app_key IN (");
        LauncherUtils3.appendPlaceholders(appKeys.size(), sql);
        // The closing parenthesis must follow the placeholders, or the SQL is malformed.
        sql.append(")");
        // toArray preserves list order, so key i is bound at position i + 1. Each element goes
        // through bind, so strings bind as text and null binds NULL.
        return queryRows(sql.toString(), appKeys.toArray());
    }

    /**
     * Returns the rows whose is_locked flag matches. The boolean is bound as 1 or 0.
     */
    @Override
    public final List querySelected(boolean locked) {
        return queryRows("SELECT * FROM app_labels WHERE is_locked = ?", locked);
    }

    /**
     * Runs the prepared statement from __preparedStmtOfClearAll with appKey at position 1, inside
     * its own transaction.
     */
    @Override
    public final void deleteByKey(String appKey) {
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        // The statement is acquired outside the try block. If acquire throws, there is nothing to
        // release, so the outer finally is not needed for that case.
        SqlStatement statement = __preparedStmtOfClearAll.acquire();
        // Binding happens before the transaction begins. A null appKey is bound as NULL.
        if (appKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appKey);
        }
        // The outer try makes sure the statement is handed back even when beginTransaction,
        // executeUpdate or endTransaction throws.
        try {
            db.beginTransaction();
            try {
                // The statement runs inside the transaction. setTransactionSuccessful is reached
                // only if executeUpdate returns normally.
                statement.executeUpdate();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The statement is released only after endTransaction has run, so the provider never
            // gets back a statement that is still executing.
            __preparedStmtOfClearAll.release(statement);
        }
    }

    /**
     * Shared read path for the label.LabelDao queries. It binds args in order, runs the SQL and
     * turns each row into a LauncherAppItem through the per-row helper.
     */
    public final ArrayList queryRows(String sql, Object... args) {
        // The parameter count is taken from args.length, so the caller must pass exactly one value
        // per placeholder, in placeholder order.
        SqliteStatement2 statement = SqliteStatement2.f(args.length, sql);
        for (int i = 0; i < args.length; i++) {
            // SQL parameter positions start at 1, so array index 0 binds to position 1. With args
            // of name and name, positions 1 and 2 both receive name.
            bind(statement, i + 1, args[i]);
        }
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            // Presized from the row count. A query with no matches returns an empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The per-row helper tolerates missing columns, so the same loop also works for a
                // SELECT that returns only some columns.
                list.add(__entity_LauncherAppItem_get_app_labels_1(cursor));
            }
            return list;
        } finally {
            // Runs on both the normal return and an exception: the cursor is closed first, then
            // the statement is released.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Reads one string per row from the first column of a single-parameter query. Used for the
     * label and custom_label lookups.
     */
    public final ArrayList queryStrings(String sql, String arg) {
        SqliteStatement2 statement = SqliteStatement2.f(1, sql);
        // Going through bind means a null arg is bound as NULL rather than causing an error.
        bind(statement, 1, arg);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(statement);
        try {
            // The list has one entry per row, in cursor order. Nulls are kept, so the size always
            // equals the number of matched rows.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is read by position, not by name, so the SQL passed in must select the
                // wanted column first.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return list;
        } finally {
            // The same close-then-release cleanup as queryRows.
            cursor.close();
            statement.release();
        }
    }

    /** Strings bind as text, numbers and booleans (1/0) as integers, null as NULL. */
    public static void bind(SqlBinder statement, int index, Object value) {
        // The null check must come first. Otherwise a null value would reach the Number cast below
        // and fail with a NullPointerException when longValue is called.
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            // A Boolean becomes 1 for true and 0 for false, which matches how the reads treat any
            // nonzero flag as true.
            statement.bindLong(index, (Boolean) value ? 1L : 0L);
        } else {
            // Any other value is treated as a Number and narrowed to a long. An Integer 5 binds as
            // 5, a Double 2.7 binds as 2 because longValue truncates, and a value that is not a
            // Number throws ClassCastException.
            statement.bindLong(index, ((Number) value).longValue());
        }
    }
}
