package unnamed;

/** The two ends of a picker's range, each an IntValue. */
public final class RangeValues {
    public final IntValue lower;
    public final IntValue upper;

    public RangeValues(IntValue lower, IntValue upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
