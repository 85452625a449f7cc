package unnamed;

/**
 * Data access over one table of the database: helper inserts EditionRecord rows.
 */
public final class EditionSwitcherPreference {
    public final e05 source;
    public final ItemCache helper;

    public EditionSwitcherPreference(e05 source, ItemCache helper) {
        this.source = source;
        this.helper = helper;
    }
}
