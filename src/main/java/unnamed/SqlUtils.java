package unnamed;

/**
 * SQL helpers over a DbConnection.
 */
public final class SqlUtils {
    private SqlUtils() {
    }

    /** Runs one statement that returns no rows we need (a PRAGMA or DDL), stepping it once. */
    public static void execute(DbConnection connection, String sql) {
        try (DbStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }

    /** Appends n comma-separated "?" placeholders. */
    public static void appendPlaceholders(int n, StringBuilder builder) {
        LauncherUtils3.appendPlaceholders(n, builder);
    }
}
