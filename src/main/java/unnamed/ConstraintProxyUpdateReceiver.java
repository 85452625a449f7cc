package unnamed;

/**
 * Data access over one table of the database: buffer inserts ConstraintProxyRecord rows.
 */
public final class ConstraintProxyUpdateReceiver {
    public final e05 source;
    public final ItemCache buffer;

    public ConstraintProxyUpdateReceiver(e05 source, ItemCache buffer) {
        this.source = source;
        this.buffer = buffer;
    }
}
