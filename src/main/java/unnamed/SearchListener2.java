package unnamed;

/**
 * Follows the minimal search bar: the query as it is typed (the bar's moves reach the presenter
 * directly).
 */
public interface SearchListener2 {
    void onQueryChanged(String text);
}
