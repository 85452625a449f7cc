package unnamed;

/**
 * A dependency that may not be there yet: a waiter is told as soon as it is available, at once if
 * it already is.
 */
public interface DeferredValue {
    void addWaiter(DeferredHandler handler);
}
