package unnamed;

/** Loads search results group by group into its page. */
public final class GroupLoader {
    public Object page;
}
