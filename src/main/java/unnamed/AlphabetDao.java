/*
 * Reads and writes rows of the app_alphabets table through the launcher database. Each write
 * method checks that it is off the main thread, runs its adapter inside a transaction, marks the
 * transaction successful only after the adapter returns, and ends it in finally, so an adapter
 * that throws leaves the transaction unmarked. The read methods build a statement, query it
 * through LauncherCompatUtils and copy the cursor rows into a list, closing the cursor and
 * releasing the statement in finally. The three entity readers share queryRows, which maps the
 * columns by name.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

public final class AlphabetDao implements BaseDao<AlphabetEntity> {
    public final LauncherDatabase_Impl database;
    public final EntityUpsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    public AlphabetDao(final LauncherDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityUpsertAdapter(database, 0);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(database, 0);
        // The same adapter type serves both delete and update, told apart only by the int passed
        // here.
        this.updateAdapter = new EntityDeleteUpdateAdapter(database, 1);
    }

    @Override
    public void updateAll(final List<? extends AlphabetEntity> entity) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(entity);
            // Reached only when handleMultiple returns normally. If a throw skips this call,
            // endTransaction runs without the success mark.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(final AlphabetEntity entity) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The id is taken inside the transaction but reaches the caller only after
            // endTransaction in finally has run.
            long id = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final List<? extends AlphabetEntity> entity) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            long[] ids = insertAdapter.insertAndReturnIdsArray(entity);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final AlphabetEntity entity) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<? extends AlphabetEntity> entity) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handleMultiple(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final AlphabetEntity entity) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public ArrayList<String> getEnabledAlphabets() {
        // Only the alphabet column is selected, so the loop below reads column 0.
        final String _sql = "SELECT alphabet FROM app_alphabets where is_enable = ? ORDER BY alphabet_index ASC";
        final SqliteStatement2 statement = SqliteStatement2.f(1, _sql);
        int _argIndex = 1;
        // SQLite bind positions start at 1. Binding 1 keeps only enabled rows.
        statement.bindLong(_argIndex, 1L);
        database.assertNotMainThread();
        final Cursor _cursor = LauncherCompatUtils.queryCursor(database, statement);
        try {
            // Sized to the cursor's row count, so adding the rows never grows the list.
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A null alphabet is added as a null entry rather than skipped, so the list has
                // one entry per row.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, on success and on failure
            // alike.
            _cursor.close();
            statement.release();
        }
    }

    /** Every row, in index order. */
    public List<AlphabetEntity> getAll() {
        return queryRows(SqliteStatement2.obtain(0, "SELECT * FROM app_alphabets ORDER BY alphabet_index ASC"));
    }

    /** The rows with this enabled state, in index order. */
    public List<AlphabetEntity> getAllByEnabled(final boolean enabled) {
        final SqliteStatement2 statement = SqliteStatement2.obtain(1, "SELECT * FROM app_alphabets where is_enable = ? ORDER BY alphabet_index ASC");
        // The flag is stored as an integer: true binds 1, false binds 0.
        statement.bindLong(1, enabled ? 1L : 0L);
        return queryRows(statement);
    }

    /** The row of the alphabet, or null when there is none. */
    public AlphabetEntity getByName(final String name) {
        final SqliteStatement2 statement = SqliteStatement2.obtain(1, "SELECT * FROM app_alphabets where alphabet = ?");
        // Binding NULL makes the SQL test alphabet = NULL match no row, so a null name returns
        // null.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        final List<AlphabetEntity> rows = queryRows(statement);
        // If several rows share the name, the first row the cursor returns wins.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<AlphabetEntity> queryRows(final SqliteStatement2 statement) {
        database.assertNotMainThread();
        final Cursor cursor = LauncherCompatUtils.queryCursor(database, statement);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            final int alphabetColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "alphabet");
            final int enableColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enable");
            final int indexColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "alphabet_index");
            final ArrayList<AlphabetEntity> result = new ArrayList<AlphabetEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final AlphabetEntity item = new AlphabetEntity(cursor.isNull(alphabetColumn) ? null : cursor.getString(alphabetColumn), cursor.getInt(indexColumn));
                // Any nonzero is_enable value reads as enabled, not just 1.
                item.enabled = cursor.getInt(enableColumn) != 0;
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
