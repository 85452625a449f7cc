package unnamed;

/** A marker object of one kind, compared by identity (GridUtils.lock is one). */
public final class Sentinel {
    public final int kind;

    public Sentinel(int kind) {
        this.kind = kind;
    }
}
