package unnamed;

/**
 * A mutable pair of a target span and an active flag. Its fields have no synchronization.
 */
public final class PendingState {
    public TraceSpan target;
    public boolean active;
}
