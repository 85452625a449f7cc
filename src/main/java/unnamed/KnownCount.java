package unnamed;

/** A count that is known: the source's size when the published value matched. */
public final class KnownCount extends CountState {
    public final int count;

    public KnownCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KnownCount && ((KnownCount) other).count == count;
    }

    @Override
    public int hashCode() {
        return count;
    }

    @Override
    public String toString() {
        return "KnownCount(" + count + ")";
    }
}
