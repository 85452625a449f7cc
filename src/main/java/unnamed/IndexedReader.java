package unnamed;

/**
 * An item picked out of a list: its key, by which it is removed from the stored list.
 */
public final class IndexedReader {
    public final String key;

    public IndexedReader(String key) {
        this.key = key;
    }
}
