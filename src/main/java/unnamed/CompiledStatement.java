package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A statement that returns no rows (INSERT, UPDATE, DELETE, DDL), as PrepareStatementFactory
 * prepares it: compiled at once on the connection's database, values bound to it, run by one step.
 * It has no row to read.
 */
public final class CompiledStatement extends PreparedStatementBase {
    public final SQLiteStatement statement;

    public CompiledStatement(SqliteDbConnection connection, String sql) {
        super(connection, sql);
        this.statement = connection.database.compileStatement(sql);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void reset() {
        statement.clearBindings();
    }

    /** Runs the statement; there is never a row to move to. */
    @Override
    public boolean moveToNext() {
        statement.execute();
        return false;
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

    @Override
    public String getColumnName(int index) {
        throw new IllegalStateException("no row");
    }

    @Override
    public byte[] getBlob(int index) {
        throw new IllegalStateException("no row");
    }

    @Override
    public long getLong(int index) {
        throw new IllegalStateException("no row");
    }

    @Override
    public String getString(int index) {
        throw new IllegalStateException("no row");
    }

    @Override
    public boolean isNull(int index) {
        throw new IllegalStateException("no row");
    }

    @Override
    public void close() {
        statement.close();
    }
}
