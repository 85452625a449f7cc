package unnamed;

/**
 * A run of length items that match, starting at startA in the old list and startB in the new.
 */
public final class MatchRun {
    public final int startA;
    public final int startB;
    public final int length;

    public MatchRun(int startA, int startB, int length) {
        this.startA = startA;
        this.startB = startB;
        this.length = length;
    }
}
