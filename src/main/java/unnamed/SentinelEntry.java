package unnamed;

/**
 * A marker entry that stands for "no value" where a real entry would go; it is compared by
 * identity. kind tells the sentinels of different users apart.
 */
public final class SentinelEntry {
    public final int kind;

    public SentinelEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "SentinelEntry(" + kind + ")";
    }
}
