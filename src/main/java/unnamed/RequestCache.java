/*
 * Process-wide request state: a pending request, a loaded ad and its expiry value. All of it is
 * read and cleared under one shared lock. Invalidation clears only the parts that match the given
 * holder, or every part when the holder is null.
 */
package unnamed;

public abstract class RequestCache {

    public static final Object lock = new Object();
    public static long expiryTime;
    public static PendingEntry pendingRequest;
    public static SlotBinding loadedAd;
    public static final JsonCodec callbacks = new JsonCodec();

    public static void invalidate(PendingShortcutOperation holder) {
        synchronized (lock) {
            // A pending request is dropped only when its target matches the holder. A null holder
            // drops it unconditionally.
            if (holder == null || (pendingRequest != null && ((PendingShortcutOperation) pendingRequest.target).matches(holder))) pendingRequest = null;
            // The expiry value is compared with the holder's resource id, and a match clears both
            // it and the loaded ad.
            if (holder == null || expiryTime == holder.resourceId) {
                expiryTime = 0;
                loadedAd = null;
            }
        }
    }

    public static boolean isReady(PendingShortcutOperation holder) {
        synchronized (lock) {
            // True only when a request is pending, its target matches the holder, and it is marked
            // ready.
            return pendingRequest != null && ((PendingShortcutOperation) pendingRequest.target).matches(holder) && pendingRequest.ready;
        }
    }
}
