package unnamed;

public abstract class RequestCache {

    public static final Object lock = new Object();
    public static long expiryTime;
    public static PendingEntry pendingRequest;
    public static SlotBinding loadedAd;
    public static final JsonCodec callbacks = new JsonCodec();

    public static void invalidate(LegacyShortcutItem holder) {
        synchronized (lock) {
            if (holder == null || (pendingRequest != null && ((LegacyShortcutItem) pendingRequest.target).matches(holder))) pendingRequest = null;
            if (holder == null || expiryTime == holder.id) {
                expiryTime = 0;
                loadedAd = null;
            }
        }
    }

    public static boolean isReady(LegacyShortcutItem holder) {
        synchronized (lock) {
            return pendingRequest != null && ((LegacyShortcutItem) pendingRequest.target).matches(holder) && pendingRequest.ready;
        }
    }
}
