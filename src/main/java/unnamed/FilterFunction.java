/*
 * Adapts a filter to Function; apply casts the input and calls the filter's a overload chosen by
 * type: sa2 for 0, ga2 otherwise.
 */
package unnamed;

public final class FilterFunction implements Function {
    public final dramerex.ms2 filter;
    public final int type;

    public FilterFunction(dramerex.ms2 filter, int type) {
        this.type = type;
        this.filter = filter;
    }

    @Override
    public final Object apply(Object input) {
        switch (type) {
            case 0:
                return filter.a((dramerex.sa2) input);
            default:
                return filter.a((dramerex.ga2) input);
        }
    }
}
