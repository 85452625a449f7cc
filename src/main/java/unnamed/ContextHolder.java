/*
 * Receives a resumption result through resumeWith and exposes its context chain.
 */
package unnamed;

public interface ContextHolder<T> {
    ContextChain getContext();

    void resumeWith(Object obj);
}
