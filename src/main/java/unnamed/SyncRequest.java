package unnamed;

/** One app's enabled state to sync (SyncCoordinator.onRequest). */
public final class SyncRequest {
    public final AppEntry entry;
    public final boolean enabled;

    public SyncRequest(AppEntry entry, boolean enabled) {
        this.entry = entry;
        this.enabled = enabled;
    }
}
