package unnamed;

/** How a matched span is applied; flag 4 means it is accepted without adding a span. */
public final class SpanFlags {
    public final int flags;

    public SpanFlags(int flags) {
        this.flags = flags;
    }
}
