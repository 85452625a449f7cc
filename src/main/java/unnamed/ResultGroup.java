package unnamed;

// A request's owner, context and result callback, kept together until the results come back.
public final class ResultGroup {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object callback;

    public ResultGroup(Object owner, Object context, Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }
}
