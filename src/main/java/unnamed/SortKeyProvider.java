package unnamed;

/**
 * Turns a label into the key it sorts and is searched under.
 */
public interface SortKeyProvider {
    String toSortKey(String label);
}
