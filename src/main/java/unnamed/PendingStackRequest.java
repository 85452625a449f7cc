package unnamed;

/** A widget stack that waits to be made from two items, and when it was asked for. */
public final class PendingStackRequest {
    public final long sourceId;
    public final long targetId;
    public final long requestedAt;

    public PendingStackRequest(long sourceId, long targetId, long requestedAt) {
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.requestedAt = requestedAt;
    }
}
