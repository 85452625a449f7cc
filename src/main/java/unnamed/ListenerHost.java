package unnamed;

/**
 * Told when a desk layout load has a result (the layouts as stored, or their changes).
 */
public interface ListenerHost {
    void onLayoutChanged(DeskSyncResult layout);
}
