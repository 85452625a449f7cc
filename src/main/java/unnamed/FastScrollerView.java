package unnamed;

/**
 * Data access over one table of the database: observers inserts NamedSettings rows.
 */
public final class FastScrollerView {
    public final RoomDatabase source;
    public final ItemCache observers;

    public FastScrollerView(RoomDatabase source, ItemCache observers) {
        this.source = source;
        this.observers = observers;
    }
}
