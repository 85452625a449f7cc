package unnamed;

/**
 * The two ends of a picker range, each a mutable value holder (lower first).
 */
public final class RangeValues {
    public final Object lower;
    public final Object upper;

    public RangeValues(Object lower, Object upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
