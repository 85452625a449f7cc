package unnamed;

import java.util.function.Predicate;

/**
 * Applies a filter to items by mode. Mode 4 asks whether an item is to be shown.
 */
public final class FilterChain {
    public final int kind;
    public final Predicate filter;

    public FilterChain(int kind, Predicate filter) {
        this.kind = kind;
        this.filter = filter;
    }

    public boolean accepts(int mode, Object item) {
        return item != null && filter.test(item);
    }
}
