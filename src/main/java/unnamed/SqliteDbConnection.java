package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * A DbConnection over a framework SQLiteDatabase. Each statement runs its query on the first
 * step and walks the cursor; closing the connection leaves the database open, since its owner
 * closes it.
 */
public final class SqliteDbConnection implements DbConnection {
    public final SQLiteDatabase database;

    public SqliteDbConnection(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public DbStatement prepare(String sql) {
        return new CursorStatement(database, sql);
    }

    /**
     * Runs a query whose SQL is the program's data and whose bind arguments (or null) its extra,
     * as StateHolder2(sql, args, flag, 17) holds them.
     */
    public Cursor query(StateHolder2 query) {
        Object[] args = (Object[]) query.extra;
        String[] selectionArgs = null;
        if (args != null) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
        }
        return database.rawQuery((String) query.data, selectionArgs);
    }

    @Override
    public void close() {
    }

    static final class CursorStatement implements DbStatement {
        private final SQLiteDatabase database;
        private final String sql;
        private final ArrayList<String> args = new ArrayList<>();
        private Cursor cursor;

        CursorStatement(SQLiteDatabase database, String sql) {
            this.database = database;
            this.sql = sql;
        }

        private Cursor cursor() {
            if (cursor == null) {
                cursor = database.rawQuery(sql, args.isEmpty() ? null : args.toArray(new String[0]));
            }
            return cursor;
        }

        // Parameters go to the query as its selection arguments (index 1 is the first).
        private void bind(int index, String value) {
            while (args.size() < index) {
                args.add(null);
            }
            args.set(index - 1, value);
        }

        @Override
        public void bindLong(int index, long value) {
            bind(index, String.valueOf(value));
        }

        @Override
        public void bindString(int index, String value) {
            bind(index, value);
        }

        @Override
        public boolean step() {
            return cursor().moveToNext();
        }

        @Override
        public String getText(int index) {
            return cursor().getString(index);
        }

        @Override
        public long getLong(int index) {
            return cursor().getLong(index);
        }

        @Override
        public boolean isNull(int index) {
            return cursor().isNull(index);
        }

        @Override
        public int getColumnCount() {
            return cursor().getColumnCount();
        }

        @Override
        public String getColumnName(int index) {
            return cursor().getColumnName(index);
        }

        @Override
        public void reset() {
            cursor().moveToPosition(-1);
        }

        @Override
        public void close() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }
}
