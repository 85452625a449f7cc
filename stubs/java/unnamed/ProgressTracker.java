package unnamed;

/**
 * Stand-in for the cloud functions SDK's call-context step (not served): it holds the context
 * provider (auth, instance id and App Check token sources) whose App Check token TransportHost
 * kind 26 fetches.
 */
public final class ProgressTracker {
    public final DualSourceBinder binder;

    public ProgressTracker(DualSourceBinder binder) {
        this.binder = binder;
    }
}
