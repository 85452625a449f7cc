/*
 * Reads and writes rows of the home_metadata table through a Room database. Each write method
 * wraps one adapter call in its own transaction, so a list given to insertAll, deleteAll or
 * updateAll is applied whole or rolled back. Each read method builds a statement, binds its
 * arguments, queries through LauncherCompatUtils and maps cursor rows onto LauncherItemEntity
 * objects by column name. It then closes the cursor and releases the statement in a finally block.
 * getChildren builds on getByContainer and wraps its entities in ItemRecords. Every method that
 * touches the database first calls assertNotSuspendingTransaction, and reads open no transaction
 * of their own.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

public final class ItemDao implements BaseDao {
    /**
     * This is the Room database behind every adapter and statement provider built in the
     * constructor. Each method below also uses it directly, typed as RoomDatabase, for the
     * transaction calls and for LauncherCompatUtils.queryCursor.
     */
    public final LauncherDatabase_Impl database;
    /**
     * Shared by insert and insertAll, which return the row id or ids this adapter reports.
     */
    public final EntityUpsertAdapter insertAdapter;
    /**
     * Shared by delete, for one entity, and deleteAll, for a list.
     */
    public final EntityDeleteUpdateAdapter deleteAdapter;
    /**
     * Shared by update, for one entity, and updateAll, for a list.
     */
    public final EntityDeleteUpdateAdapter updateAdapter;
    public final LauncherStatementProvider firstStatement;
    public final LauncherStatementProvider secondStatement;
    public final LauncherStatementProvider thirdStatement;
    public final LauncherStatementProvider fourthStatement;
    public final LauncherStatementProvider fifthStatement;

    /**
     * Each adapter and statement provider receives the same database, so every write and read in
     * this class goes to one RoomDatabase; the constructor itself runs no SQL and opens no
     * transaction.
     */
    public ItemDao(LauncherDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityUpsertAdapter(database, 9);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(database, 16);
        this.updateAdapter = new EntityDeleteUpdateAdapter(database, 17);
        this.firstStatement = new LauncherStatementProvider(database, 24);
        new LauncherStatementProvider(database, 25);
        this.secondStatement = new LauncherStatementProvider(database, 26);
        this.thirdStatement = new LauncherStatementProvider(database, 27);
        this.fourthStatement = new LauncherStatementProvider(database, 28);
        this.fifthStatement = new LauncherStatementProvider(database, 29);
    }

    /**
     * Inserts the whole list in one transaction and returns the ids from insertAndReturnIdsArray.
     * If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
     * rolls back every insert of this call, so no partial list stays stored.
     */
    @Override
    public final long[] insertAll(List list) {
        RoomDatabase databaseHolder = this.database;
        // The assert runs before beginTransaction, so a call made from inside a suspending Room
        // transaction fails before anything is written; every write method here keeps this same
        // order.
        databaseHolder.assertNotSuspendingTransaction();
        databaseHolder.beginTransaction();
        try {
            long[] n = this.insertAdapter.insertAndReturnIdsArray(list);
            // Marking success has to come after the adapter call, because endTransaction commits
            // only when this flag was set and rolls back otherwise.
            databaseHolder.setTransactionSuccessful();
            // The ids are captured here but reach the caller only after the finally has run
            // endTransaction, so they are returned once the transaction has been committed.
            return n;
        } finally {
            databaseHolder.endTransaction();
        }
    }

    /**
     * Deletes every entity in the list within one transaction, so a failure part way through also
     * undoes the rows already deleted in this call.
     */
    @Override
    public final void deleteAll(List list) {
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        databaseHolder.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(list);
            databaseHolder.setTransactionSuccessful();
        } finally {
            databaseHolder.endTransaction();
        }
    }

    /**
     * Updates one entity in its own transaction; it is the single-item form of updateAll and uses
     * the same adapter.
     */
    @Override
    public final void update(Object obj) {
        // The cast comes before assertNotSuspendingTransaction and beginTransaction. An argument of another type
        // throws ClassCastException without touching the database, and a null passes the cast
        // unchanged to the adapter.
        LauncherItemEntity launcherItemEntity = (LauncherItemEntity) obj;
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        databaseHolder.beginTransaction();
        try {
            this.updateAdapter.handle(launcherItemEntity);
            databaseHolder.setTransactionSuccessful();
        } finally {
            databaseHolder.endTransaction();
        }
    }

    /**
     * Inserts one entity and returns the id that insertAndReturnId reports. As in update, the cast
     * runs before the transaction opens, so an argument of the wrong type fails without starting a
     * transaction.
     */
    @Override
    public final long insert(Object obj) {
        LauncherItemEntity launcherItemEntity = (LauncherItemEntity) obj;
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        databaseHolder.beginTransaction();
        try {
            long q = this.insertAdapter.insertAndReturnId(launcherItemEntity);
            databaseHolder.setTransactionSuccessful();
            // The value is returned after endTransaction has committed, just as in insertAll.
            return q;
        } finally {
            databaseHolder.endTransaction();
        }
    }

    /**
     * Deletes one entity through the adapter that deleteAll uses, in its own transaction; the cast
     * comes before the transaction here as well.
     */
    @Override
    public final void delete(Object obj) {
        LauncherItemEntity launcherItemEntity = (LauncherItemEntity) obj;
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        databaseHolder.beginTransaction();
        try {
            this.deleteAdapter.handle(launcherItemEntity);
            databaseHolder.setTransactionSuccessful();
        } finally {
            databaseHolder.endTransaction();
        }
    }

    // Counts the items placed on pages (meta_type 5000) that belong to the given container.
    public final int countItemsOnPages(long containerId) {
        // This is a self-join on home_metadata: an item row counts only if its container is a page
        // row whose own container is the argument and whose meta_type is 5000, so only items two
        // levels below the container are counted. Example: container 7 holds page 20 (meta_type
        // 5000) and page 21 (another type); page 20 holds items 31 and 32, and page 21 holds item
        // 33, giving a count of 2.
        SqliteStatement2 query = SqliteStatement2.create(1, "SELECT COUNT(*) FROM home_metadata AS item INNER JOIN home_metadata AS page ON item.container_id = page.id WHERE page.container_id = ? AND page.meta_type = 5000");
        // Placeholder indices start at 1, as in SQLite.
        query.bindLong(1, containerId);
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        // No transaction is opened for this read; the query runs in whatever transaction state the
        // caller is already in.
        Cursor queryCursor = LauncherCompatUtils.queryCursor(databaseHolder, query);
        try {
            // COUNT(*) yields one row, and getInt(0) reads its single column; the 0 fallback
            // applies only if the cursor comes back with no row.
            int countInt = queryCursor.moveToFirst() ? queryCursor.getInt(0) : 0;
            return countInt;
        } finally {
            // The cursor is closed before the statement is released, and both steps run even when
            // reading the result throws.
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Updates every entity in the list in one transaction, through the same adapter that update
     * uses for a single entity.
     */
    @Override
    public final void updateAll(List list) {
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        databaseHolder.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            databaseHolder.setTransactionSuccessful();
        } finally {
            databaseHolder.endTransaction();
        }
    }

    /**
     * Returns every home_metadata row as a LauncherItemEntity, sorted by launcher_style, then
     * container_id, then meta_index, then id. Because id breaks the remaining ties, rows with
     * equal style, container and index still come out in a fixed order. An empty table yields an
     * empty list rather than null.
     */
    public final ArrayList getAll() {
        // In every query of this class, the first argument to create is the number of
        // placeholders: 0 here, 1 for the id, container and meta_type lookups and the page count,
        // and 2 or 3 for the others.
        SqliteStatement2 query = SqliteStatement2.create(0, "SELECT * FROM home_metadata ORDER BY launcher_style ASC, container_id ASC, meta_index ASC, id ASC");
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        Cursor queryCursor = LauncherCompatUtils.queryCursor(databaseHolder, query);
        try {
            // Each column index is looked up by name once, before the loop rather than on every
            // row, so the mapping below does not depend on where SELECT * places each column.
            int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("launcher_style", queryCursor);
            int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("owner", queryCursor);
            int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("meta_type", queryCursor);
            int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("container_type", queryCursor);
            int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("container_id", queryCursor);
            int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("row", queryCursor);
            int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("column", queryCursor);
            int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("gravity", queryCursor);
            int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("paddings", queryCursor);
            int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("meta_index", queryCursor);
            int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("label", queryCursor);
            int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("component", queryCursor);
            int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("user", queryCursor);
            int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("core", queryCursor);
            int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("cell_h", queryCursor);
            int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("cell_v", queryCursor);
            int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("span_h", queryCursor);
            int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("span_v", queryCursor);
            int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("custom_label", queryCursor);
            int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", queryCursor);
            int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("is_visible", queryCursor);
            int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("is_locked", queryCursor);
            int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("is_main", queryCursor);
            int columnIndexOrThrow24 = MiscUtils.getColumnIndexOrThrow("is_single", queryCursor);
            int columnIndexOrThrow25 = MiscUtils.getColumnIndexOrThrow("id", queryCursor);
            // Sizing the list to getCount up front means it never has to grow while the loop
            // appends one entity per row.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits row one first and the
            // loop ends after the last row; an empty result skips the loop entirely.
            while (queryCursor.moveToNext()) {
                LauncherItemEntity launcherItemEntity = new LauncherItemEntity();
                launcherItemEntity.launcherStyle = queryCursor.getInt(columnIndexOrThrow);
                // Text columns that allow NULL are checked with isNull and stored as Java null,
                // while the integer, long and float columns are read without such a check.
                if (queryCursor.isNull(columnIndexOrThrow2)) {
                    launcherItemEntity.owner = null;
                } else {
                    launcherItemEntity.owner = queryCursor.getString(columnIndexOrThrow2);
                }
                // The meta_type column is stored in itemType. The other renamed columns are label
                // into packageLabel, component into componentName, user into userId and
                // custom_label into displayLabel.
                launcherItemEntity.itemType = queryCursor.getInt(columnIndexOrThrow3);
                launcherItemEntity.containerType = queryCursor.getInt(columnIndexOrThrow4);
                // container_id is read as a long. It is the column that getByContainer and
                // getChildren filter on, and the parent link that the page joins follow.
                launcherItemEntity.containerId = queryCursor.getLong(columnIndexOrThrow5);
                launcherItemEntity.row = queryCursor.getInt(columnIndexOrThrow6);
                launcherItemEntity.column = queryCursor.getInt(columnIndexOrThrow7);
                launcherItemEntity.gravity = queryCursor.getInt(columnIndexOrThrow8);
                launcherItemEntity.paddings = queryCursor.getInt(columnIndexOrThrow9);
                launcherItemEntity.metaIndex = queryCursor.getInt(columnIndexOrThrow10);
                if (queryCursor.isNull(columnIndexOrThrow11)) {
                    launcherItemEntity.packageLabel = null;
                } else {
                    launcherItemEntity.packageLabel = queryCursor.getString(columnIndexOrThrow11);
                }
                if (queryCursor.isNull(columnIndexOrThrow12)) {
                    launcherItemEntity.componentName = null;
                } else {
                    launcherItemEntity.componentName = queryCursor.getString(columnIndexOrThrow12);
                }
                // user is read as a long into userId; it is the same column that
                // getPageContainerIds filters on.
                launcherItemEntity.userId = queryCursor.getLong(columnIndexOrThrow13);
                if (queryCursor.isNull(columnIndexOrThrow14)) {
                    launcherItemEntity.core = null;
                } else {
                    launcherItemEntity.core = queryCursor.getString(columnIndexOrThrow14);
                }
                // cell_h, cell_v, span_h and span_v are read as floats, so fractional cell
                // positions and spans survive the mapping.
                launcherItemEntity.cellH = queryCursor.getFloat(columnIndexOrThrow15);
                launcherItemEntity.cellV = queryCursor.getFloat(columnIndexOrThrow16);
                launcherItemEntity.spanH = queryCursor.getFloat(columnIndexOrThrow17);
                launcherItemEntity.spanV = queryCursor.getFloat(columnIndexOrThrow18);
                if (queryCursor.isNull(columnIndexOrThrow19)) {
                    launcherItemEntity.displayLabel = null;
                } else {
                    launcherItemEntity.displayLabel = queryCursor.getString(columnIndexOrThrow19);
                }
                if (queryCursor.isNull(columnIndexOrThrow20)) {
                    launcherItemEntity.customIconPath = null;
                } else {
                    launcherItemEntity.customIconPath = queryCursor.getString(columnIndexOrThrow20);
                }
                // Flags are stored as integers, and any nonzero value maps to true: 1 gives true,
                // 0 gives false, and 2 would also give true.
                launcherItemEntity.visible = queryCursor.getInt(columnIndexOrThrow21) != 0;
                launcherItemEntity.locked = queryCursor.getInt(columnIndexOrThrow22) != 0;
                launcherItemEntity.isMain = queryCursor.getInt(columnIndexOrThrow23) != 0;
                launcherItemEntity.isSingle = queryCursor.getInt(columnIndexOrThrow24) != 0;
                // The primary key is read last, into id, after every other field.
                launcherItemEntity.id = queryCursor.getLong(columnIndexOrThrow25);
                arrayList.add(launcherItemEntity);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Looks up the row with the given id and maps it the same way getAll does. It returns null
     * when no row has that id, so callers must check the result for null.
     */
    public final LauncherItemEntity getById(long id) {
        SqliteStatement2 query = SqliteStatement2.create(1, "SELECT * FROM home_metadata WHERE id = ?");
        // The id is bound to the single placeholder, at index 1.
        query.bindLong(1, id);
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        Cursor queryCursor = LauncherCompatUtils.queryCursor(databaseHolder, query);
        try {
            int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("launcher_style", queryCursor);
            int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("owner", queryCursor);
            int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("meta_type", queryCursor);
            int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("container_type", queryCursor);
            int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("container_id", queryCursor);
            int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("row", queryCursor);
            int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("column", queryCursor);
            int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("gravity", queryCursor);
            int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("paddings", queryCursor);
            int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("meta_index", queryCursor);
            int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("label", queryCursor);
            int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("component", queryCursor);
            int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("user", queryCursor);
            int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("core", queryCursor);
            int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("cell_h", queryCursor);
            int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("cell_v", queryCursor);
            int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("span_h", queryCursor);
            int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("span_v", queryCursor);
            int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("custom_label", queryCursor);
            int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", queryCursor);
            int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("is_visible", queryCursor);
            int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("is_locked", queryCursor);
            int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("is_main", queryCursor);
            int columnIndexOrThrow24 = MiscUtils.getColumnIndexOrThrow("is_single", queryCursor);
            int columnIndexOrThrow25 = MiscUtils.getColumnIndexOrThrow("id", queryCursor);
            // The entity stays null unless moveToFirst finds a row.
            LauncherItemEntity launcherItemEntity = null;
            // Only the first row is mapped; if more rows matched, the rest would be ignored.
            if (queryCursor.moveToFirst()) {
                launcherItemEntity = new LauncherItemEntity();
                launcherItemEntity.launcherStyle = queryCursor.getInt(columnIndexOrThrow);
                if (queryCursor.isNull(columnIndexOrThrow2)) {
                    launcherItemEntity.owner = null;
                } else {
                    launcherItemEntity.owner = queryCursor.getString(columnIndexOrThrow2);
                }
                launcherItemEntity.itemType = queryCursor.getInt(columnIndexOrThrow3);
                launcherItemEntity.containerType = queryCursor.getInt(columnIndexOrThrow4);
                launcherItemEntity.containerId = queryCursor.getLong(columnIndexOrThrow5);
                launcherItemEntity.row = queryCursor.getInt(columnIndexOrThrow6);
                launcherItemEntity.column = queryCursor.getInt(columnIndexOrThrow7);
                launcherItemEntity.gravity = queryCursor.getInt(columnIndexOrThrow8);
                launcherItemEntity.paddings = queryCursor.getInt(columnIndexOrThrow9);
                launcherItemEntity.metaIndex = queryCursor.getInt(columnIndexOrThrow10);
                if (queryCursor.isNull(columnIndexOrThrow11)) {
                    launcherItemEntity.packageLabel = null;
                } else {
                    launcherItemEntity.packageLabel = queryCursor.getString(columnIndexOrThrow11);
                }
                if (queryCursor.isNull(columnIndexOrThrow12)) {
                    launcherItemEntity.componentName = null;
                } else {
                    launcherItemEntity.componentName = queryCursor.getString(columnIndexOrThrow12);
                }
                launcherItemEntity.userId = queryCursor.getLong(columnIndexOrThrow13);
                if (queryCursor.isNull(columnIndexOrThrow14)) {
                    launcherItemEntity.core = null;
                } else {
                    launcherItemEntity.core = queryCursor.getString(columnIndexOrThrow14);
                }
                launcherItemEntity.cellH = queryCursor.getFloat(columnIndexOrThrow15);
                launcherItemEntity.cellV = queryCursor.getFloat(columnIndexOrThrow16);
                launcherItemEntity.spanH = queryCursor.getFloat(columnIndexOrThrow17);
                launcherItemEntity.spanV = queryCursor.getFloat(columnIndexOrThrow18);
                if (queryCursor.isNull(columnIndexOrThrow19)) {
                    launcherItemEntity.displayLabel = null;
                } else {
                    launcherItemEntity.displayLabel = queryCursor.getString(columnIndexOrThrow19);
                }
                if (queryCursor.isNull(columnIndexOrThrow20)) {
                    launcherItemEntity.customIconPath = null;
                } else {
                    launcherItemEntity.customIconPath = queryCursor.getString(columnIndexOrThrow20);
                }
                launcherItemEntity.visible = queryCursor.getInt(columnIndexOrThrow21) != 0;
                launcherItemEntity.locked = queryCursor.getInt(columnIndexOrThrow22) != 0;
                launcherItemEntity.isMain = queryCursor.getInt(columnIndexOrThrow23) != 0;
                launcherItemEntity.isSingle = queryCursor.getInt(columnIndexOrThrow24) != 0;
                // The id read here equals the argument, because the WHERE clause requires it.
                launcherItemEntity.id = queryCursor.getLong(columnIndexOrThrow25);
            }
            return launcherItemEntity;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Returns the rows that have both the given launcher_style and the given meta_type. The SQL
     * has no ORDER BY, so the list order is whatever SQLite produces, and callers should not rely
     * on it.
     */
    public final ArrayList getByStyleAndType(int launcherStyle, int metaType) {
        SqliteStatement2 query = SqliteStatement2.create(2, "SELECT * FROM home_metadata WHERE launcher_style = ? and meta_type = ?");
        // The int arguments are widened to long because bindLong is the integer binder this class
        // uses. Index 1 is launcher_style and index 2 is meta_type, matching the order of the
        // placeholders.
        query.bindLong(1, (long) launcherStyle);
        query.bindLong(2, (long) metaType);
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        Cursor queryCursor = LauncherCompatUtils.queryCursor(databaseHolder, query);
        try {
            int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("launcher_style", queryCursor);
            int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("owner", queryCursor);
            int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("meta_type", queryCursor);
            int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("container_type", queryCursor);
            int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("container_id", queryCursor);
            int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("row", queryCursor);
            int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("column", queryCursor);
            int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("gravity", queryCursor);
            int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("paddings", queryCursor);
            int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("meta_index", queryCursor);
            int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("label", queryCursor);
            int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("component", queryCursor);
            int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("user", queryCursor);
            int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("core", queryCursor);
            int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("cell_h", queryCursor);
            int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("cell_v", queryCursor);
            int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("span_h", queryCursor);
            int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("span_v", queryCursor);
            int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("custom_label", queryCursor);
            int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", queryCursor);
            int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("is_visible", queryCursor);
            int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("is_locked", queryCursor);
            int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("is_main", queryCursor);
            int columnIndexOrThrow24 = MiscUtils.getColumnIndexOrThrow("is_single", queryCursor);
            int columnIndexOrThrow25 = MiscUtils.getColumnIndexOrThrow("id", queryCursor);
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                LauncherItemEntity launcherItemEntity = new LauncherItemEntity();
                // launcher_style is read back even though the query fixed it, so every entity
                // still carries its full row, as in the other readers.
                launcherItemEntity.launcherStyle = queryCursor.getInt(columnIndexOrThrow);
                if (queryCursor.isNull(columnIndexOrThrow2)) {
                    launcherItemEntity.owner = null;
                } else {
                    launcherItemEntity.owner = queryCursor.getString(columnIndexOrThrow2);
                }
                launcherItemEntity.itemType = queryCursor.getInt(columnIndexOrThrow3);
                launcherItemEntity.containerType = queryCursor.getInt(columnIndexOrThrow4);
                launcherItemEntity.containerId = queryCursor.getLong(columnIndexOrThrow5);
                launcherItemEntity.row = queryCursor.getInt(columnIndexOrThrow6);
                launcherItemEntity.column = queryCursor.getInt(columnIndexOrThrow7);
                launcherItemEntity.gravity = queryCursor.getInt(columnIndexOrThrow8);
                launcherItemEntity.paddings = queryCursor.getInt(columnIndexOrThrow9);
                launcherItemEntity.metaIndex = queryCursor.getInt(columnIndexOrThrow10);
                if (queryCursor.isNull(columnIndexOrThrow11)) {
                    launcherItemEntity.packageLabel = null;
                } else {
                    launcherItemEntity.packageLabel = queryCursor.getString(columnIndexOrThrow11);
                }
                if (queryCursor.isNull(columnIndexOrThrow12)) {
                    launcherItemEntity.componentName = null;
                } else {
                    launcherItemEntity.componentName = queryCursor.getString(columnIndexOrThrow12);
                }
                launcherItemEntity.userId = queryCursor.getLong(columnIndexOrThrow13);
                if (queryCursor.isNull(columnIndexOrThrow14)) {
                    launcherItemEntity.core = null;
                } else {
                    launcherItemEntity.core = queryCursor.getString(columnIndexOrThrow14);
                }
                launcherItemEntity.cellH = queryCursor.getFloat(columnIndexOrThrow15);
                launcherItemEntity.cellV = queryCursor.getFloat(columnIndexOrThrow16);
                launcherItemEntity.spanH = queryCursor.getFloat(columnIndexOrThrow17);
                launcherItemEntity.spanV = queryCursor.getFloat(columnIndexOrThrow18);
                if (queryCursor.isNull(columnIndexOrThrow19)) {
                    launcherItemEntity.displayLabel = null;
                } else {
                    launcherItemEntity.displayLabel = queryCursor.getString(columnIndexOrThrow19);
                }
                if (queryCursor.isNull(columnIndexOrThrow20)) {
                    launcherItemEntity.customIconPath = null;
                } else {
                    launcherItemEntity.customIconPath = queryCursor.getString(columnIndexOrThrow20);
                }
                launcherItemEntity.visible = queryCursor.getInt(columnIndexOrThrow21) != 0;
                launcherItemEntity.locked = queryCursor.getInt(columnIndexOrThrow22) != 0;
                launcherItemEntity.isMain = queryCursor.getInt(columnIndexOrThrow23) != 0;
                launcherItemEntity.isSingle = queryCursor.getInt(columnIndexOrThrow24) != 0;
                launcherItemEntity.id = queryCursor.getLong(columnIndexOrThrow25);
                arrayList.add(launcherItemEntity);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /** The container's direct children (getByContainer's rows) as ItemRecords. */
    public final ArrayList getChildren(long containerId) {
        ArrayList children = new ArrayList();
        // getByContainer returns a raw ArrayList, so this cast is unchecked. Each element is a
        // LauncherItemEntity built by that method's mapping loop, in meta_index order.
        for (LauncherItemEntity entity : (ArrayList<LauncherItemEntity>) getByContainer(containerId)) {
            // One record is made per row. It copies id, container_id as parentId, meta_type as
            // kind, component and user from the entity.
            ItemRecord record = new ItemRecord();
            record.id = entity.id;
            record.parentId = entity.containerId;
            record.kind = entity.itemType;
            // meta refers to the same entity object the fields were copied from. Later changes to
            // that entity show through record.meta, but not through the copied fields.
            record.meta = entity;
            record.componentName = entity.componentName;
            record.userId = entity.userId;
            children.add(record);
        }
        return children;
    }

    /**
     * Returns the direct children of one container, ordered by meta_index ascending. The query
     * sorts by nothing else, so children with equal meta_index have no defined order between them.
     * A container with no children yields an empty list.
     */
    public final ArrayList getByContainer(long containerId) {
        SqliteStatement2 query = SqliteStatement2.create(1, "SELECT * FROM home_metadata WHERE container_id = ? ORDER BY meta_index ASC");
        query.bindLong(1, containerId);
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        Cursor queryCursor = LauncherCompatUtils.queryCursor(databaseHolder, query);
        try {
            int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("launcher_style", queryCursor);
            int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("owner", queryCursor);
            int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("meta_type", queryCursor);
            int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("container_type", queryCursor);
            int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("container_id", queryCursor);
            int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("row", queryCursor);
            int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("column", queryCursor);
            int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("gravity", queryCursor);
            int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("paddings", queryCursor);
            int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("meta_index", queryCursor);
            int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("label", queryCursor);
            int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("component", queryCursor);
            int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("user", queryCursor);
            int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("core", queryCursor);
            int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("cell_h", queryCursor);
            int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("cell_v", queryCursor);
            int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("span_h", queryCursor);
            int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("span_v", queryCursor);
            int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("custom_label", queryCursor);
            int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", queryCursor);
            int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("is_visible", queryCursor);
            int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("is_locked", queryCursor);
            int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("is_main", queryCursor);
            int columnIndexOrThrow24 = MiscUtils.getColumnIndexOrThrow("is_single", queryCursor);
            int columnIndexOrThrow25 = MiscUtils.getColumnIndexOrThrow("id", queryCursor);
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                LauncherItemEntity launcherItemEntity = new LauncherItemEntity();
                launcherItemEntity.launcherStyle = queryCursor.getInt(columnIndexOrThrow);
                if (queryCursor.isNull(columnIndexOrThrow2)) {
                    launcherItemEntity.owner = null;
                } else {
                    launcherItemEntity.owner = queryCursor.getString(columnIndexOrThrow2);
                }
                launcherItemEntity.itemType = queryCursor.getInt(columnIndexOrThrow3);
                launcherItemEntity.containerType = queryCursor.getInt(columnIndexOrThrow4);
                // containerId always equals the argument here, because the WHERE clause requires
                // it.
                launcherItemEntity.containerId = queryCursor.getLong(columnIndexOrThrow5);
                launcherItemEntity.row = queryCursor.getInt(columnIndexOrThrow6);
                launcherItemEntity.column = queryCursor.getInt(columnIndexOrThrow7);
                launcherItemEntity.gravity = queryCursor.getInt(columnIndexOrThrow8);
                launcherItemEntity.paddings = queryCursor.getInt(columnIndexOrThrow9);
                launcherItemEntity.metaIndex = queryCursor.getInt(columnIndexOrThrow10);
                if (queryCursor.isNull(columnIndexOrThrow11)) {
                    launcherItemEntity.packageLabel = null;
                } else {
                    launcherItemEntity.packageLabel = queryCursor.getString(columnIndexOrThrow11);
                }
                if (queryCursor.isNull(columnIndexOrThrow12)) {
                    launcherItemEntity.componentName = null;
                } else {
                    launcherItemEntity.componentName = queryCursor.getString(columnIndexOrThrow12);
                }
                launcherItemEntity.userId = queryCursor.getLong(columnIndexOrThrow13);
                if (queryCursor.isNull(columnIndexOrThrow14)) {
                    launcherItemEntity.core = null;
                } else {
                    launcherItemEntity.core = queryCursor.getString(columnIndexOrThrow14);
                }
                launcherItemEntity.cellH = queryCursor.getFloat(columnIndexOrThrow15);
                launcherItemEntity.cellV = queryCursor.getFloat(columnIndexOrThrow16);
                launcherItemEntity.spanH = queryCursor.getFloat(columnIndexOrThrow17);
                launcherItemEntity.spanV = queryCursor.getFloat(columnIndexOrThrow18);
                if (queryCursor.isNull(columnIndexOrThrow19)) {
                    launcherItemEntity.displayLabel = null;
                } else {
                    launcherItemEntity.displayLabel = queryCursor.getString(columnIndexOrThrow19);
                }
                if (queryCursor.isNull(columnIndexOrThrow20)) {
                    launcherItemEntity.customIconPath = null;
                } else {
                    launcherItemEntity.customIconPath = queryCursor.getString(columnIndexOrThrow20);
                }
                launcherItemEntity.visible = queryCursor.getInt(columnIndexOrThrow21) != 0;
                launcherItemEntity.locked = queryCursor.getInt(columnIndexOrThrow22) != 0;
                launcherItemEntity.isMain = queryCursor.getInt(columnIndexOrThrow23) != 0;
                launcherItemEntity.isSingle = queryCursor.getInt(columnIndexOrThrow24) != 0;
                launcherItemEntity.id = queryCursor.getLong(columnIndexOrThrow25);
                arrayList.add(launcherItemEntity);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    // Returns the containers of the pages holding items whose component starts with the given prefix.
    public final ArrayList getPageContainerIds(long user, String componentPrefix) {
        // The prefix test compares the first length(prefix) characters of item.component with the
        // prefix, so the same string is bound at both index 1 and index 2. Example: with prefix
        // abc, component abcde gives substr(component, 1, 3) = abc and matches, while component ab
        // gives ab and does not. A NULL component makes substr NULL, so such items never match.
        SqliteStatement2 query = SqliteStatement2.create(3, "SELECT DISTINCT page.container_id FROM home_metadata AS item INNER JOIN home_metadata AS page ON item.container_id = page.id WHERE substr(item.component, 1, length(?)) = ? AND item.user = ? AND page.meta_type = 5000");
        query.bindString(1, componentPrefix);
        query.bindString(2, componentPrefix);
        // Index 3 limits the items to one user id. The join again requires the parent row to have
        // meta_type 5000, and DISTINCT keeps each container once even when several matching items
        // lead to it.
        query.bindLong(3, user);
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        Cursor queryCursor = LauncherCompatUtils.queryCursor(databaseHolder, query);
        try {
            // Each result row holds only the one selected column, which is read at index 0.
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                Long l = null;
                // A NULL container_id becomes a null element rather than being skipped, so the
                // returned list can hold nulls.
                if (!queryCursor.isNull(0)) {
                    l = Long.valueOf(queryCursor.getLong(0));
                }
                arrayList.add(l);
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }

    /**
     * Returns every row of one meta_type, mapped as in getAll. The query has no ORDER BY, so the
     * order of the list is not defined.
     */
    public final ArrayList getByMetaType(int metaType) {
        SqliteStatement2 query = SqliteStatement2.create(1, "SELECT * FROM home_metadata WHERE meta_type = ?");
        // The int is widened to long for bindLong and bound to the single placeholder.
        query.bindLong(1, (long) metaType);
        RoomDatabase databaseHolder = this.database;
        databaseHolder.assertNotSuspendingTransaction();
        Cursor queryCursor = LauncherCompatUtils.queryCursor(databaseHolder, query);
        try {
            int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("launcher_style", queryCursor);
            int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("owner", queryCursor);
            int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("meta_type", queryCursor);
            int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("container_type", queryCursor);
            int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("container_id", queryCursor);
            int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("row", queryCursor);
            int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("column", queryCursor);
            int columnIndexOrThrow8 = MiscUtils.getColumnIndexOrThrow("gravity", queryCursor);
            int columnIndexOrThrow9 = MiscUtils.getColumnIndexOrThrow("paddings", queryCursor);
            int columnIndexOrThrow10 = MiscUtils.getColumnIndexOrThrow("meta_index", queryCursor);
            int columnIndexOrThrow11 = MiscUtils.getColumnIndexOrThrow("label", queryCursor);
            int columnIndexOrThrow12 = MiscUtils.getColumnIndexOrThrow("component", queryCursor);
            int columnIndexOrThrow13 = MiscUtils.getColumnIndexOrThrow("user", queryCursor);
            int columnIndexOrThrow14 = MiscUtils.getColumnIndexOrThrow("core", queryCursor);
            int columnIndexOrThrow15 = MiscUtils.getColumnIndexOrThrow("cell_h", queryCursor);
            int columnIndexOrThrow16 = MiscUtils.getColumnIndexOrThrow("cell_v", queryCursor);
            int columnIndexOrThrow17 = MiscUtils.getColumnIndexOrThrow("span_h", queryCursor);
            int columnIndexOrThrow18 = MiscUtils.getColumnIndexOrThrow("span_v", queryCursor);
            int columnIndexOrThrow19 = MiscUtils.getColumnIndexOrThrow("custom_label", queryCursor);
            int columnIndexOrThrow20 = MiscUtils.getColumnIndexOrThrow("custom_icon_path", queryCursor);
            int columnIndexOrThrow21 = MiscUtils.getColumnIndexOrThrow("is_visible", queryCursor);
            int columnIndexOrThrow22 = MiscUtils.getColumnIndexOrThrow("is_locked", queryCursor);
            int columnIndexOrThrow23 = MiscUtils.getColumnIndexOrThrow("is_main", queryCursor);
            int columnIndexOrThrow24 = MiscUtils.getColumnIndexOrThrow("is_single", queryCursor);
            int columnIndexOrThrow25 = MiscUtils.getColumnIndexOrThrow("id", queryCursor);
            ArrayList arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                LauncherItemEntity launcherItemEntity = new LauncherItemEntity();
                launcherItemEntity.launcherStyle = queryCursor.getInt(columnIndexOrThrow);
                if (queryCursor.isNull(columnIndexOrThrow2)) {
                    launcherItemEntity.owner = null;
                } else {
                    launcherItemEntity.owner = queryCursor.getString(columnIndexOrThrow2);
                }
                // itemType always equals the requested metaType here, because the query filters on
                // that column.
                launcherItemEntity.itemType = queryCursor.getInt(columnIndexOrThrow3);
                launcherItemEntity.containerType = queryCursor.getInt(columnIndexOrThrow4);
                launcherItemEntity.containerId = queryCursor.getLong(columnIndexOrThrow5);
                launcherItemEntity.row = queryCursor.getInt(columnIndexOrThrow6);
                launcherItemEntity.column = queryCursor.getInt(columnIndexOrThrow7);
                launcherItemEntity.gravity = queryCursor.getInt(columnIndexOrThrow8);
                launcherItemEntity.paddings = queryCursor.getInt(columnIndexOrThrow9);
                launcherItemEntity.metaIndex = queryCursor.getInt(columnIndexOrThrow10);
                if (queryCursor.isNull(columnIndexOrThrow11)) {
                    launcherItemEntity.packageLabel = null;
                } else {
                    launcherItemEntity.packageLabel = queryCursor.getString(columnIndexOrThrow11);
                }
                if (queryCursor.isNull(columnIndexOrThrow12)) {
                    launcherItemEntity.componentName = null;
                } else {
                    launcherItemEntity.componentName = queryCursor.getString(columnIndexOrThrow12);
                }
                launcherItemEntity.userId = queryCursor.getLong(columnIndexOrThrow13);
                if (queryCursor.isNull(columnIndexOrThrow14)) {
                    launcherItemEntity.core = null;
                } else {
                    launcherItemEntity.core = queryCursor.getString(columnIndexOrThrow14);
                }
                launcherItemEntity.cellH = queryCursor.getFloat(columnIndexOrThrow15);
                launcherItemEntity.cellV = queryCursor.getFloat(columnIndexOrThrow16);
                launcherItemEntity.spanH = queryCursor.getFloat(columnIndexOrThrow17);
                launcherItemEntity.spanV = queryCursor.getFloat(columnIndexOrThrow18);
                if (queryCursor.isNull(columnIndexOrThrow19)) {
                    launcherItemEntity.displayLabel = null;
                } else {
                    launcherItemEntity.displayLabel = queryCursor.getString(columnIndexOrThrow19);
                }
                if (queryCursor.isNull(columnIndexOrThrow20)) {
                    launcherItemEntity.customIconPath = null;
                } else {
                    launcherItemEntity.customIconPath = queryCursor.getString(columnIndexOrThrow20);
                }
                launcherItemEntity.visible = queryCursor.getInt(columnIndexOrThrow21) != 0;
                launcherItemEntity.locked = queryCursor.getInt(columnIndexOrThrow22) != 0;
                launcherItemEntity.isMain = queryCursor.getInt(columnIndexOrThrow23) != 0;
                launcherItemEntity.isSingle = queryCursor.getInt(columnIndexOrThrow24) != 0;
                launcherItemEntity.id = queryCursor.getLong(columnIndexOrThrow25);
                arrayList.add(launcherItemEntity);
            }
            return arrayList;
        } finally {
            // As in every read in this class, the cursor is closed before the statement is
            // released, whether the loop finished or threw.
            queryCursor.close();
            query.release();
        }
    }
}
