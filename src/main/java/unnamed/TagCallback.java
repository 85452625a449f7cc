package unnamed;

/**
 * Sets an item's hidden (is_locked) flag as HiddenSetStore.applyItems finds it in the hidden set:
 * a home_metadata row's locked, an app_labels row's hidden. kind tells the caller: 0 for a list of
 * items, 1 for a single one; both tag the same way.
 */
public final class TagCallback {
    public final AbstractHiddenAppStore store;
    public final int kind;

    public TagCallback(AbstractHiddenAppStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    public void tag(Object item, boolean hidden) {
        if (item instanceof LauncherItemEntity) {
            ((LauncherItemEntity) item).locked = hidden;
        } else if (item instanceof LauncherAppItem) {
            ((LauncherAppItem) item).hidden = hidden;
        }
    }
}
