package unnamed;

/**
 * The recovery attempts recorded for one restore checkpoint: how many were made, whether the
 * record could be read, whether it belongs to the current checkpoint, and whether the limit has
 * been reached.
 */
public final class AttemptBudget {
    public final int count;
    public final boolean valid;
    public final boolean sameCheckpoint;
    public final boolean exhausted;

    public AttemptBudget(int count, boolean valid, boolean sameCheckpoint, boolean exhausted) {
        this.count = count;
        this.valid = valid;
        this.sameCheckpoint = sameCheckpoint;
        this.exhausted = exhausted;
    }
}
