/*
 * Reads and writes AppCategory rows in the app_categories table of the launcher database. Every
 * write method checks that it is off the main thread, opens a transaction, hands the work to one
 * of four adapters built in the constructor, and marks success only after that call returns. The
 * transaction is always ended in a finally block, so an exception ends it without the success
 * mark. getAllCategories queries every row in category_index order and copies each column onto a
 * new AppCategory.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

public final class AppCategoryDao implements BaseDao {

    /**
     * One database instance serves every method and all four adapters, so transactions opened here
     * cover the adapter calls made inside them.
     */
    public final LauncherDatabase_Impl database;

    public final EntityUpsertAdapter insertAction;
    public final EntityDeleteUpdateAdapter updateAction;
    public final EntityDeleteUpdateAdapter deleteAction;
    public final LauncherStatementProvider clearAction;

    public AppCategoryDao(LauncherDatabase_Impl __db) {
        this.database = __db;
        // The four adapters are built once and reused by every call on this DAO.
        insertAction = new EntityUpsertAdapter(__db, 3);
        updateAction = new EntityDeleteUpdateAdapter(__db, 7);
        deleteAction = new EntityDeleteUpdateAdapter(__db, 6);
        clearAction = new LauncherStatementProvider(__db, 4);
    }

    @Override
    public final long[] insertAll(List value) {
        LauncherDatabase_Impl __db = this.database;
        // The thread check comes before beginTransaction, so a main-thread call fails before any
        // transaction is opened.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            long[] result = insertAction.insertAndReturnIdsArray(value);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void delete(Object value) {
        // The cast comes first, so an argument that is not an AppCategory throws
        // ClassCastException before any database work.
        AppCategory category = (AppCategory) value;
        LauncherDatabase_Impl __db = this.database;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.deleteAction.handle(category);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(Object value) {
        AppCategory category = (AppCategory) value;
        LauncherDatabase_Impl __db = this.database;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            long result = insertAction.insertAndReturnId(category);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(Object value) {
        AppCategory category = (AppCategory) value;
        LauncherDatabase_Impl __db = this.database;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.updateAction.handle(category);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll(List value) {
        LauncherDatabase_Impl __db = this.database;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.deleteAction.handleMultiple(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction and released in the outer finally. The
     * transaction is therefore ended before the statement goes back to clearAction, and the
     * statement is returned even when the delete throws.
     */
    public final void clearAll() {
        this.database.assertNotMainThread();
        SqlStatement _stmt = this.clearAction.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearAction.release(_stmt);
        }
    }

    public final ArrayList<AppCategory> getAllCategories() {
        SqliteStatement2 _statement = SqliteStatement2.obtain(0, "SELECT * FROM app_categories ORDER BY category_index ASC");
        this.database.assertNotMainThread();
        Cursor _cursor = IconEditHelper.queryCursor(this.database, _statement);
        try {
            // Column indexes are looked up once by name, so a missing column throws before any row
            // is read.
            int _cursorIndexOfCategory = ActionDispatcher.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfIsDeletable = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_deletable");
            int _cursorIndexOfCategoryKey = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cloud_tag");
            int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfTitle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_name");
            int _cursorIndexOfOrder = ActionDispatcher.getColumnIndexOrThrow(_cursor, "category_index");
            int _cursorIndexOfIsEnabled = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_enable");
            int _cursorIndexOfIcon = ActionDispatcher.getColumnIndexOrThrow(_cursor, "icon");
            // The list is sized to the cursor's row count, so adding rows never needs to grow it.
            ArrayList<AppCategory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AppCategory _item = new AppCategory();
                _item.categoryId = _cursor.getInt(_cursorIndexOfCategory);
                // Booleans are stored as integers: any nonzero value, such as 1, gives true, and 0
                // gives false.
                _item.isDeletable = _cursor.getInt(_cursorIndexOfIsDeletable) != 0;
                // Each text column is checked with isNull, so a SQL NULL becomes a Java null
                // rather than going through getString.
                if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
                    _item.categoryKey = null;
                } else {
                    _item.categoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
                }
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _item.label = null;
                } else {
                    _item.label = _cursor.getString(_cursorIndexOfLabel);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                // order comes from category_index, the column the query sorts by, so the returned
                // list is ascending by order.
                _item.order = _cursor.getInt(_cursorIndexOfOrder);
                // visible is read from the is_enable column.
                _item.visible = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _item.iconName = null;
                } else {
                    _item.iconName = _cursor.getString(_cursorIndexOfIcon);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on both the normal and the exception
            // path.
            _cursor.close();
            _statement.release();
        }
    }
}
