package unnamed;

/**
 * Pairs a RoomDatabase with an ObserverList that is created new for each holder.
 */
public final class DatabaseHolder {
    public final RoomDatabase database;
    public final ObserverList observers;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
        this.observers = new ObserverList(4);
    }
}
