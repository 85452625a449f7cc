package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteQuery;

import java.util.Arrays;

/**
 * A statement that returns rows, as PrepareStatementFactory prepares it: the bound values wait in
 * arrays (intValues holds each index's type) and the query runs on the first step, binding them.
 */
public final class PrimedStatement extends PreparedStatementBase {
    static final int NULL = 5, LONG = 1, STRING = 3, BLOB = 4;

    public int[] intValues;
    public long[] longValues;
    public double[] doubleValues;
    public String[] stringValues;
    public byte[][] blobValues;
    public Cursor cursor;

    public PrimedStatement(SqliteDbConnection connection, String sql) {
        super(connection, sql);
    }

    // Grows the arrays so index (1-based) fits, and records the value's type.
    private void ensure(int type, int index) {
        int size = index + 1;
        if (intValues.length < size) {
            intValues = Arrays.copyOf(intValues, size);
        }
        if (type == LONG && longValues.length < size) {
            longValues = Arrays.copyOf(longValues, size);
        } else if (type == STRING && stringValues.length < size) {
            stringValues = Arrays.copyOf(stringValues, size);
        } else if (type == BLOB && blobValues.length < size) {
            blobValues = Arrays.copyOf(blobValues, size);
        }
        intValues[index] = type;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        ensure(BLOB, index);
        blobValues[index] = value;
    }

    @Override
    public void bindNull(int index) {
        ensure(NULL, index);
    }

    @Override
    public void bindLong(int index, long value) {
        ensure(LONG, index);
        longValues[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        ensure(STRING, index);
        stringValues[index] = value;
    }

    @Override
    public void reset() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    private void bindTo(SQLiteQuery query) {
        for (int i = 1; i < intValues.length; i++) {
            switch (intValues[i]) {
                case LONG:
                    query.bindLong(i, longValues[i]);
                    break;
                case STRING:
                    query.bindString(i, stringValues[i]);
                    break;
                case BLOB:
                    query.bindBlob(i, blobValues[i]);
                    break;
                case NULL:
                    query.bindNull(i);
                    break;
            }
        }
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = connection.database.rawQueryWithFactory((db, driver, table, query) -> {
                bindTo(query);
                return new SQLiteCursor(driver, table, query);
            }, sql, new String[0], null);
        }
        return cursor;
    }

    @Override
    public boolean moveToNext() {
        return cursor().moveToNext();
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
    public byte[] getBlob(int index) {
        return cursor().getBlob(index);
    }

    @Override
    public long getLong(int index) {
        return cursor().getLong(index);
    }

    @Override
    public String getString(int index) {
        return cursor().getString(index);
    }

    @Override
    public boolean isNull(int index) {
        return cursor().isNull(index);
    }

    @Override
    public void close() {
        reset();
    }
}
