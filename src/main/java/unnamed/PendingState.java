package unnamed;

import java.io.Serializable;

/**
 * A mutable target span and active flag, with the payload a pending step reads. Its fields have
 * no synchronization.
 */
public final class PendingState {
    public TraceSpan target;
    public boolean active;
    public Serializable payload;
}
