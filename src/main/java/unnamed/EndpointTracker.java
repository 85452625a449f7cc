package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Outlier detection's call tracker for one endpoint (gRPC's balancer, CapturingRunnable's
 * detection pass): two call counters (MultiModeHandler kind 29: successes, failures) swapped each
 * pass, and the endpoint's ejection state.
 */
public final class EndpointTracker {
    public final Algorithm config;
    public MultiModeHandler activeCounter = new MultiModeHandler(29);
    public MultiModeHandler inactiveCounter = new MultiModeHandler(29);
    public int ejectionMultiplier;
    public long ejectedAt;
    public boolean ejected;

    public EndpointTracker(Algorithm config) {
        this.config = config;
    }

    /** The calls the last interval counted (the counter the pass reads). */
    public final long requestVolume() {
        return ((AtomicLong) activeCounter.primary).get() + ((AtomicLong) activeCounter.secondary).get();
    }

    public final void eject(long time) {
        ejected = true;
        ejectedAt = time;
        ejectionMultiplier++;
    }

    public final void unEject() {
        ejected = false;
    }

    public final boolean isEjected() {
        return ejected;
    }
}
