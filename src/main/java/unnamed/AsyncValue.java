package unnamed;

/**
 * The state of a future that its atomic helper (ClampMath, ReferenceFieldUpdaters) swaps in
 * place: a, the result (null while pending); b, the listeners to run once it is done; c, the
 * threads waiting for it. The updaters bind to these fields by name, so they stay volatile and
 * keep their names and types.
 */
public abstract class AsyncValue implements CompareOwner {
    public volatile Object a;
    public volatile ListenerNode b;
    public volatile WaiterNode c;
}
