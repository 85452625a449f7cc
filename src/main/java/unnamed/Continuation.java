package unnamed;

/**
 * A suspended computation that is resumed once with its result (or a failure holder).
 */
public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
