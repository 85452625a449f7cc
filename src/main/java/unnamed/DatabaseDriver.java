package unnamed;

/**
 * Opens connections to a database file (":memory:" for an in-memory one).
 */
public interface DatabaseDriver {
    DbConnection openDatabase(String fileName);
}
