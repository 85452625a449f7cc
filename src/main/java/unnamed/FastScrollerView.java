package unnamed;

/**
 * Data access over one table of the database: observers inserts NamedSettings rows.
 */
public final class FastScrollerView {
    public final e05 source;
    public final ItemCache observers;

    public FastScrollerView(e05 source, ItemCache observers) {
        this.source = source;
        this.observers = observers;
    }
}
