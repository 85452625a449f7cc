package unnamed;

/**
 * A request about one entry. The desk asks a handler about an entry by its id; a copy request
 * also carries the task state manager that runs the copy, the entry to copy and the key that a
 * failure notice reports.
 */
public final class EntryRequest {
    public final long id;
    public final Object stateManager;
    public final Object source;
    public final Object key;

    public EntryRequest(long id) {
        this(id, null, null, null);
    }

    public EntryRequest(long id, Object stateManager, Object source, Object key) {
        this.id = id;
        this.stateManager = stateManager;
        this.source = source;
        this.key = key;
    }
}
