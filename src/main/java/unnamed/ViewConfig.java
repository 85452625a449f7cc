package unnamed;

/** An entry that SizeComparator 4 orders by priority, then by category code. */
public final class ViewConfig {
    public final int priority;
    public final int categoryCode;

    public ViewConfig(int priority, int categoryCode) {
        this.priority = priority;
        this.categoryCode = categoryCode;
    }
}
