package unnamed;

/**
 * One settings page a launcher mode offers: its id (the string resource of its title, which also
 * keys the page), what builds or opens it, and whether it is enabled (shown and reachable).
 */
public final class PageEntry {
    public final int id;
    /** The same value as id; the key the page factory is registered under. */
    public final int pageId;
    /** Builds or opens the page; a PageFactory where pages are built from it. */
    public final Object factory;
    public final boolean enabled;

    public PageEntry(int id, Object factory, boolean enabled) {
        this.id = id;
        this.pageId = id;
        this.factory = factory;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "PageEntry(id=" + id + ", enabled=" + enabled + ")";
    }
}
