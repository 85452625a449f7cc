/*
 * Immutable pair of longs with value equality on both fields.
 */
package unnamed;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof LongPair))
            return false;
        LongPair other = (LongPair) o;
        return this.first == other.first && this.second == other.second;
    }

    /**
     * Computes 31 * h(first) + h(second), so (1, 0) hashes to 31 and (0, 1) to 1.
     */
    @Override
    public final int hashCode() {
        int firstHash = Long.hashCode(this.first);
        int secondHash = Long.hashCode(this.second);
        return 31 * firstHash + secondHash;
    }
}
