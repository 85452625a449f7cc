package unnamed;

import java.util.function.Predicate;

/**
 * Runs an item through its filter. kind and the step passed to accepts say where the chain is
 * used (kind 3, step 4: ActionRunnable6's category label grouping); the filter decides.
 */
public final class FilterChain {
    public final int kind;
    public final Predicate filter;

    public FilterChain(int kind, Predicate filter) {
        this.kind = kind;
        this.filter = filter;
    }

    public boolean accepts(int step, Object item) {
        return filter == null || filter.test(item);
    }
}
