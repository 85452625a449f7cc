package unnamed;

/**
 * Data access over one table of the database: helper inserts EditionRecord rows.
 */
public final class EditionSwitcherPreference {
    public final RoomDatabase source;
    public final ItemCache helper;

    public EditionSwitcherPreference(RoomDatabase source, ItemCache helper) {
        this.source = source;
        this.helper = helper;
    }
}
