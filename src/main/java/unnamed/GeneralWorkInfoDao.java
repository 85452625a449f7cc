package unnamed;

/**
 * Data access over one table of the database: adapter inserts WorkInfoRecord rows.
 */
public final class GeneralWorkInfoDao {
    public final e05 source;
    public final ItemCache adapter;

    public GeneralWorkInfoDao(e05 source, ItemCache adapter) {
        this.source = source;
        this.adapter = adapter;
    }
}
