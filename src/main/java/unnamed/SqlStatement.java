/*
 * Wraps an Android SQLiteStatement: the bind calls come from SqliteProgramBinder, and this class
 * adds the execute calls. The one-letter methods forward to those same bind and execute calls.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatement extends SqliteProgramBinder implements StatementBinder {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    /**
     * Returns the inserted row's id, or -1 when the insert fails.
     */
    public final long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * Makes the same call as executeUpdateDelete and returns the number of rows changed.
     */
    public final int executeUpdate() {
        return statement.executeUpdateDelete();
    }

    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /** Runs a statement that returns no rows (DELETE, UPDATE, DDL). */
    public final void execute() {
        statement.execute();
    }

    /**
     * Parameter indices start at 1, as in SQLite.
     */
    public final void bindValue(int index, long value) {
        bindLong(index, value);
    }

    // Short names the DAO code uses.
    public final void a(int index, long value) {
        bindLong(index, value);
    }

    public final void e(int index) {
        bindNull(index);
    }

    public final void o(int index, String value) {
        bindString(index, value);
    }

    public final void c(int index, byte[] value) {
        bindBlob(index, value);
    }

    public final void p(int index, double value) {
        bindDouble(index, value);
    }

    public final int f() {
        return executeUpdateDelete();
    }
}
