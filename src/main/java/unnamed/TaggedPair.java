package unnamed;

/**
 * Two objects handed on together, with a flag and the kind of hand-over: kind 21 a call with the
 * request it sends; a request is built from the pair of its url (first) and header lines (second).
 */
public final class TaggedPair {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int kind;

    public TaggedPair(Object first, Object second, boolean flag, int kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.kind = kind;
    }
}
