package unnamed;

/**
 * One row of recent_searches: the search's id, its type (0 for typed text), the text shown for
 * it (column desc), the action it runs, and when it was made (column ts).
 */
public final class RecentSearchEntity {
    public String id;
    public int type;
    public String description;
    public String action;
    public long timestamp;

    public RecentSearchEntity() {
    }
}
