package unnamed;

/** The measurement service side that answers a client's batch requests through its context. */
public final class BatchSender {
    public final ServiceContext service;

    public BatchSender(ServiceContext service) {
        this.service = service;
    }
}
