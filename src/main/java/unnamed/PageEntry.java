package unnamed;

/**
 * One settings page a launcher mode offers: its id (the string resource of its title, which also
 * keys the page), what builds or opens it, and whether it is enabled (shown and reachable).
 */
public final class PageEntry {
    public final int id;
    /** Builds or opens the page; a PageFactory where pages are built from it. */
    public final Object factory;
    public final boolean enabled;

    public PageEntry(int id, Object factory, boolean enabled) {
        this.id = id;
        this.factory = factory;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "PageEntry(id=" + id + ", enabled=" + enabled + ")";
    }
}
