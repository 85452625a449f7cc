package unnamed;

/**
 * A shared handler constant that carries a kind number (and, for some kinds, the object it works
 * on); holders keep one per use site, like IndexedAction.
 */
public final class IndexedHandler {
    public final int kind;
    public final Object target;

    public IndexedHandler(int kind) {
        this(kind, null);
    }

    public IndexedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String toString() {
        return "IndexedHandler(" + kind + ")";
    }
}
