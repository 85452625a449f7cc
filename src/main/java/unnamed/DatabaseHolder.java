package unnamed;

/**
 * Each holder pairs one database with its own new observer list.
 */
public final class DatabaseHolder {
    public final SqlDatabase database;
    public final ObserverList observers;

    public DatabaseHolder(SqlDatabase database) {
        this.database = database;
        this.observers = new ObserverList(4);
    }
}
