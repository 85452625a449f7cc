package unnamed;

/**
 * Receives an icon pack row read from the database, or null when there is none.
 */
public interface IconPackCallback {
    void deliver(IconPackEntity pack);
}
