package unnamed;

/**
 * Data access over one table of the database: adapter inserts MediatorRecord rows.
 */
public final class SingleLiveEventMediator {
    public final e05 source;
    public final ItemCache adapter;

    public SingleLiveEventMediator(e05 source, ItemCache adapter) {
        this.source = source;
        this.adapter = adapter;
    }
}
