package unnamed;

/**
 * Who is told when a filter changes: the loader that owns it and the page callback that reruns
 * the search or filter.
 */
public final class FilterListener {
    public final Object loader;
    public final Object callback;

    public FilterListener(Object loader, Object callback) {
        this.loader = loader;
        this.callback = callback;
    }
}
