package unnamed;

/**
 * A provider that may become available later: each waiter is told once it is.
 */
public interface DeferredHandle {
    void addCallback(ResultWaiter waiter);
}
