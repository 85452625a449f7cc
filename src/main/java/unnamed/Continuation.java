package unnamed;

/**
 * A suspended computation that is resumed once with its result (or a failure holder).
 */
public interface Continuation<T> extends ContextHolder<T> {
    ContextChain getContext();

    void resumeWith(Object result);
}
