package unnamed;

/**
 * The statement scope a connection's fold runs in: request prepares the SQL on the database,
 * hands the statement to the function and closes it again, returning the function's result.
 */
public final class SuspendBlock3 {
    public final Database database;

    public SuspendBlock3(Database database) {
        this.database = database;
    }

    public Object request(String sql, ValueFunction function, ContinuationBase continuation) {
        SqliteStatement3 statement = database.prepareStatement(sql);
        try {
            return function.invoke(statement);
        } finally {
            try {
                statement.close();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }
}
