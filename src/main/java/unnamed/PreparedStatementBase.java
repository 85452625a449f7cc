package unnamed;

/**
 * A statement that PrepareStatementFactory prepared on its connection: the SQL text and the
 * connection it runs on. Its subclasses bind and step it (a query keeps its bound values in
 * arrays until it runs; any other statement is compiled at once).
 */
public abstract class PreparedStatementBase implements SqliteStatement3 {
    public final SqliteDbConnection connection;
    public final String sql;

    public PreparedStatementBase(SqliteDbConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }
}
