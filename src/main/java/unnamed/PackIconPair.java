package unnamed;

/**
 * A released window component kept for reuse, with the task that finally releases it.
 */
public final class PackIconPair {
    public final ComponentBase2 first;
    public final Runnable second;

    public PackIconPair(ComponentBase2 first, Runnable second) {
        this.first = first;
        this.second = second;
    }
}
