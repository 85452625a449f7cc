package unnamed;

/**
 * An app switch queued for the SyncCoordinator (TaskRunnable5 kind 18): the app's entry and whether
 * it was switched on.
 */
public final class SyncRequest {
    public AppEntry entry;
    public boolean enabled;
}
