package unnamed;

/**
 * Told when an item has been deleted. Implementations that keep no state for deleted items
 * need not act on it.
 */
public interface DeleteCallback {
    default void onDelete(Object item) {
    }
}
