/*
 * Abstract statement base holding its connection, SQL text and a closed flag that ensureOpen
 * checks before use.
 */
package unnamed;

public abstract class AbstractStatement implements StatementBinder {
    public final SqliteDbConnection database;

    public final String sql;

    public boolean closed;

    public AbstractStatement(SqliteDbConnection db, String sql) {
        database = db;
        this.sql = sql;
    }

    public final void ensureOpen() {
        if (closed) {
            CompatUtils.throwSqlError(21, "statement is closed");
            // Ends the branch with an exception even if throwSqlError returns.
            throw null;
        }
    }

}
