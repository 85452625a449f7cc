package unnamed;

/**
 * A shared constant that only carries a kind number; holders keep one per use site (10 for the
 * app utilities, 2 for backups) so that the kinds can be told apart.
 */
public final class IndexedAction {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return "IndexedAction(" + kind + ")";
    }
}
