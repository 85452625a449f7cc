package unnamed;

/**
 * Told which letter or key the user picked, to bring its first item into view.
 */
public interface SearchListener {
    void scrollToItem(String key);
}
