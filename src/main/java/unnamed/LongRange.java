package unnamed;

/**
 * The longs from a to b, both included; empty when a is greater than b.
 */
public final class LongRange {
    public final long a;
    public final long b;

    public LongRange(long first, long last) {
        this.a = first;
        this.b = last;
    }

    public boolean contains(long value) {
        return a <= value && value <= b;
    }

    public boolean isEmpty() {
        return a > b;
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }
}
