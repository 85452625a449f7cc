package unnamed;

/**
 * A suspended computation that is resumed once with a value or a failure.
 */
public interface Continuation3 {
    ContextChain getContext();

    void resumeWith(Object result);
}
