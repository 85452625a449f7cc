package unnamed;

/**
 * Data access over one table of the database: buffer inserts ConstraintProxyRecord rows.
 */
public final class ConstraintProxyUpdateReceiver {
    public final RoomDatabase source;
    public final ItemCache buffer;

    public ConstraintProxyUpdateReceiver(RoomDatabase source, ItemCache buffer) {
        this.source = source;
        this.buffer = buffer;
    }
}
