package unnamed;

import java.util.HashMap;

/**
 * Hands on the requests queued for app-library windows: an update is done once its callback is
 * told.
 */
public final class SyncCoordinator {
    /** The update in flight for each window id. */
    public final HashMap<Integer, UpdateRequest> pending = new HashMap<>();

    public static void onUpdate(SyncCoordinator coordinator, UpdateRequest request, UpdateCallback callback) {
        coordinator.pending.remove(request.windowId, request);
        callback.onUpdate();
    }

    /** Hands a queued app switch on to its listener (the hidden-apps page's SyncListener). */
    public static void onRequest(SyncCoordinator coordinator, SyncRequest request, SyncListener listener) {
        listener.onChange(request.entry, request.enabled);
    }
}
