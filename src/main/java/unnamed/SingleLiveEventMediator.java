package unnamed;

/**
 * Data access over one table of the database: adapter inserts MediatorRecord rows.
 */
public final class SingleLiveEventMediator {
    public final RoomDatabase source;
    public final ItemCache adapter;

    public SingleLiveEventMediator(RoomDatabase source, ItemCache adapter) {
        this.source = source;
        this.adapter = adapter;
    }
}
