package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatement extends SqliteProgramBinder implements StatementBinder {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    /**
     * Returns the new row ID, or -1 if the insert failed.
     */
    public final long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * Returns the number of rows an UPDATE or DELETE changed.
     */
    public final int executeUpdate() {
        return statement.executeUpdateDelete();
    }

    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
