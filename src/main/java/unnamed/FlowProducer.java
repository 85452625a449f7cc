package unnamed;

/**
 * A suspending block with what it captured, by kind. Kind 5 is a store's init task: it runs the
 * data migrations in owner (a List) before the first read.
 */
public final class FlowProducer {
    public final Object owner;
    public final Object continuation;
    public final int kind;

    public FlowProducer(Object owner, Object continuation, int kind) {
        this.owner = owner;
        this.continuation = continuation;
        this.kind = kind;
    }
}
