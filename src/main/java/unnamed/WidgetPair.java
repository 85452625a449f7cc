package unnamed;

/**
 * Two widget items to stack together: the item that stays in place (firstId) and the one dropped
 * onto it (secondId).
 */
public final class WidgetPair {
    public final long firstId;
    public final long secondId;

    public WidgetPair(long firstId, long secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WidgetPair)) {
            return false;
        }
        WidgetPair other = (WidgetPair) o;
        return other.firstId == this.firstId && other.secondId == this.secondId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.firstId) * 31 + Long.hashCode(this.secondId);
    }

    @Override
    public String toString() {
        return "WidgetPair(" + this.firstId + ", " + this.secondId + ')';
    }
}
