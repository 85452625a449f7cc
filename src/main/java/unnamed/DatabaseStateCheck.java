package unnamed;

/**
 * Asks whether a database is closed or inside a transaction.
 */
public final class DatabaseStateCheck {
    public final RoomDatabase database;

    public DatabaseStateCheck(RoomDatabase database) {
        this.database = database;
    }
}
