package unnamed;

/**
 * Lock and store of a native ad placement's show interval. Callers synchronize on the throttle
 * while they check (ElapsedCheck) or stamp the last-shown time, so a check and a stamp never
 * interleave. The stamps are written to PrefsStore as SystemClock.elapsedRealtime() values, so
 * store is that PrefsStore; source is the object the placement was built with, kept as given.
 */
public final class ShowThrottle {
    public final Object source;
    public final PrefsStore store;

    public ShowThrottle(Object source) {
        this.source = source;
        this.store = PrefsStore.getInstance();
    }
}
