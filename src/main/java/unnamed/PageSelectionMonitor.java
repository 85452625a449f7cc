package unnamed;

/**
 * Watches which pages hold the items in hand: it keeps the IdSetHolder whose cachedIds it fills
 * while looking items up. When the pages change (an item is dropped onto or out of a page),
 * callers clear cachedIds and pendingIds, as invalidate() does.
 */
public final class PageSelectionMonitor {
    public final Object idSets;

    public PageSelectionMonitor() {
        this(new IdSetHolder());
    }

    public PageSelectionMonitor(IdSetHolder idSets) {
        this.idSets = idSets;
    }

    /** Forgets the looked-up ids and the ids added since the last commit. */
    public final void invalidate() {
        IdSetHolder holder = (IdSetHolder) idSets;
        holder.cachedIds.clear();
        holder.pendingIds.clear();
    }
}
