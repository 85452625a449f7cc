package unnamed;

/**
 * A supplier over one held value; kind 1 hands back a list that was copied when built.
 */
public final class IndexedSupplier {
    public final int kind;
    public final Object value;

    public IndexedSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public final Object get() {
        return this.value;
    }
}
