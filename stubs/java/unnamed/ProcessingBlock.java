package unnamed;

/**
 * Stand-in for androidx privacy-sandbox's source-registration block (not served), which registers
 * each URI of a request through the client. The first commit builds it without a request, so it
 * has no URI to register and completes at once.
 */
public final class ProcessingBlock {
    public final MeasurementClient client;
    public final Continuation continuation;
    public final int kind;

    public ProcessingBlock(MeasurementClient client, Continuation continuation, int kind) {
        this.client = client;
        this.continuation = continuation;
        this.kind = kind;
    }

    /** Runs the block for completion; it finishes without suspending. */
    public Object invoke(Continuation completion) {
        return Unit.INSTANCE;
    }
}
