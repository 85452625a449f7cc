package unnamed;

/**
 * A category with the text a query is matched against.
 */
public final class SearchEntry {
    public final CategoryRef ref;
    public final String matcher;

    public SearchEntry(CategoryRef ref, String matcher) {
        this.ref = ref;
        this.matcher = matcher;
    }
}
