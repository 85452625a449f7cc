package unnamed;

/**
 * Told when a sync of the app list has finished.
 */
public interface SyncListener2 {
    void onSyncCompleted();
}
