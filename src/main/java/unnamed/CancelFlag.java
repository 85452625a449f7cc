package unnamed;

/** Set once a pending job is cancelled; readers and writers lock on it. */
public final class CancelFlag {
    public boolean cancelled;
}
