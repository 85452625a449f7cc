package unnamed;

import java.util.List;

/** The queued batches returned to a client in one reply. */
public final class BatchListResult {
    public final List<BatchPayload> batches;

    public BatchListResult(List<BatchPayload> batches) {
        this.batches = batches;
    }
}
