package unnamed;

/**
 * Tracks one request or animation of its owner: its state and whether it is busy, pending or
 * cancelled, a counter for request tokens, and, for a launch animation, the animator set, the
 * longest start delay and whether it still runs.
 */
public final class RequestTracker {
    public int state;
    public Object owner;
    public Object gesture;
    public Object pending;
    public Object items;
    public Object animatorSet;
    public boolean busy;
    public boolean active;
    public boolean running;
    public boolean cancelled;
    public boolean stale;
    public boolean firstDrawDone;
    public long counter;
    public long timestamp;
    public long maxDelay;

    public RequestTracker() {
    }

    public RequestTracker(Object owner) {
        this.owner = owner;
    }

    /** A request starts: the tracker is busy from now. */
    public final void begin() {
        this.busy = true;
        this.timestamp = System.currentTimeMillis();
    }

    /** The request is done. */
    public final void finish() {
        this.busy = false;
    }

    /** Forgets the request in flight. */
    public final void reset() {
        this.busy = false;
        this.pending = null;
        this.cancelled = false;
    }
}
