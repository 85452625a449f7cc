package unnamed;

/**
 * Counts the views handed out from a pool of a given size; a size below zero has no limit.
 */
public final class RecycleCounter {
    public final int limit;
    public int count;

    public RecycleCounter(int limit) {
        this.limit = limit;
    }

    /** Takes one more view; false when the pool is used up. */
    public final boolean take() {
        if (this.limit >= 0 && this.count >= this.limit) {
            return false;
        }
        this.count++;
        return true;
    }

    public final void recycle() {
        if (this.count > 0) {
            this.count--;
        }
    }
}
