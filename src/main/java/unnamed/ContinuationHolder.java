package unnamed;

/**
 * Keeps the state of one suspended step: what it works on, who started it, and the continuation
 * to resume. complete() marks the step as finished once its work has run.
 */
public final class ContinuationHolder {
    public final int kind;
    public final Object source;
    public final Object owner;
    public final Object continuation;
    public volatile boolean completed;

    public ContinuationHolder(Object source, Object owner, Object continuation, int kind) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
        this.continuation = continuation;
    }

    public void complete() {
        completed = true;
    }
}
