package unnamed;

/**
 * A shared constant that only carries a kind number, so holders can tell their entries apart.
 */
public final class TaggedEntry {
    public final int kind;

    public TaggedEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return "TaggedEntry(" + kind + ")";
    }
}
