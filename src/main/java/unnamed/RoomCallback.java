package unnamed;

/**
 * A listener of the database's open steps, registered in its configuration (callbacks). Each
 * step does nothing unless a listener overrides it.
 */
public abstract class RoomCallback {
    /** The schema was just created. */
    public void onCreate(SqliteDbConnection connection) {
    }

    /** The database was opened (after any create or migration). */
    public void onOpen(SqliteDbConnection connection) {
    }

    /** All tables were dropped and recreated because no migration path existed. */
    public void onDestructiveMigration(SqliteDbConnection connection) {
    }
}
