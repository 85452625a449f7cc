package unnamed;

/**
 * A trace span started on one thread. rootName labels the outermost section opened when the chain
 * is replayed; name is this span's own section (see
 * {@link ApkSigningBlockVerifier#beginTraceSections}).
 */
public final class TraceSpanImpl implements TraceSpan {
    public final String name;
    public final String rootName;
    public final TraceSpan parent;
    public final Thread thread;

    public TraceSpanImpl(String name, String rootName, TraceSpan parent) {
        this.name = name;
        this.rootName = rootName;
        this.parent = parent;
        this.thread = Thread.currentThread();
    }

    /** A span under parent, keeping the parent's root name. */
    public TraceSpanImpl(String name, TraceSpanImpl parent) {
        this(name, parent.rootName, parent);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final TraceSpan getParent() {
        return parent;
    }

    @Override
    public final String toString() {
        return parent == null ? rootName + " > " + name : parent + " > " + name;
    }
}
