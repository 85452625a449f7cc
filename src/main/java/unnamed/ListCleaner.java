package unnamed;

/**
 * Empties a list it is handed, releasing what the list held.
 */
public interface ListCleaner {
    void clearList(Object list);
}
