package unnamed;

/** A category page's host: its presenter is refreshed after a category is bound or detached. */
public final class CategoryHost {
    public Refreshable presenter;
}
