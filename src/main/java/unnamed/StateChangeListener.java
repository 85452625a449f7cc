package unnamed;

/**
 * Told when a state changes: switched on or off, or replaced by a new search result state. A
 * listener overrides the form it follows.
 */
public interface StateChangeListener {
    default void onStateChanged(boolean enabled) {
    }

    default void onStateChanged(SearchResultCollector state) {
    }
}
