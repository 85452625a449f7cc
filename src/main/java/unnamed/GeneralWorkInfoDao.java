package unnamed;

/**
 * Data access over one table of the database: adapter inserts WorkInfoRecord rows.
 */
public final class GeneralWorkInfoDao {
    public final RoomDatabase source;
    public final ItemCache adapter;

    public GeneralWorkInfoDao(RoomDatabase source, ItemCache adapter) {
        this.source = source;
        this.adapter = adapter;
    }
}
