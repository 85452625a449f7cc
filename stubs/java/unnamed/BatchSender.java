package unnamed;

/**
 * Stand-in for the measurement service's batch sender (the SDK is not served): the service
 * context whose store holds the queued batches it hands to a client.
 */
public final class BatchSender {
    public final ServiceContext service;

    public BatchSender(ServiceContext service) {
        this.service = service;
    }
}
