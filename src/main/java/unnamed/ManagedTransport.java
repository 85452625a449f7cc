package unnamed;

/**
 * A client transport to one address that a subchannel owns; shutdown lets running streams end,
 * shutdownNow fails them.
 */
public interface ManagedTransport {
    void shutdown(StatusCodes reason);

    void shutdownNow(StatusCodes reason);
}
