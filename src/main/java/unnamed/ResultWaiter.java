package unnamed;

/**
 * Waits for a deferred provider; dispatch is called once the provider is available.
 */
public interface ResultWaiter {
    void dispatch(TransportProvider provider);
}
