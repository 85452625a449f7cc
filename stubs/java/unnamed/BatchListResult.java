package unnamed;

import java.util.List;

/** Stand-in for the measurement service's list of queued batches handed to a client. */
public final class BatchListResult {
    public final List<BatchPayload> batches;

    public BatchListResult(List<BatchPayload> batches) {
        this.batches = batches;
    }
}
