package unnamed;

/**
 * Prepares a database the first time a connection to it is opened: sets its journal mode,
 * configures the connection and runs the open callback. Later connections are only configured.
 */
public final class DatabaseInitializer {
    /**
     * Told about each opened connection.
     */
    public interface OpenCallback {
        void onOpen(DbConnection connection);
    }

    public final DatabaseConfiguration configuration;
    public final OpenCallback openCallback;
    public volatile boolean initialized;
    public boolean initializing;

    public DatabaseInitializer(DatabaseConfiguration configuration, OpenCallback openCallback) {
        this.configuration = configuration;
        this.openCallback = openCallback;
    }

    public static void initializeDatabase(DatabaseInitializer initializer, DbConnection connection) {
        if (initializer.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
            SqlUtils.execute(connection, "PRAGMA journal_mode = WAL");
            SqlUtils.execute(connection, "PRAGMA synchronous = NORMAL");
        } else {
            SqlUtils.execute(connection, "PRAGMA journal_mode = TRUNCATE");
            SqlUtils.execute(connection, "PRAGMA synchronous = FULL");
        }
        configureConnection(connection);
        initializer.openCallback.onOpen(connection);
        initializer.initialized = true;
    }

    public static void configureConnection(DbConnection connection) {
        SqlUtils.execute(connection, "PRAGMA busy_timeout = 3000");
        SqlUtils.execute(connection, "PRAGMA foreign_keys = ON");
    }
}
