package unnamed;

import android.os.SystemClock;

/**
 * Whether a throttled surface may show again: the last-shown time stored under the key (elapsed
 * realtime, written when the surface is shown) must lie at least the interval in the past. It
 * only checks; the showing code records the new time.
 */
public final class RateLimitCheck {
    public final CacheStore store;
    public final String key;
    public final long intervalMs;

    public RateLimitCheck(CacheStore store, String key, long intervalMs) {
        this.store = store;
        this.key = key;
        this.intervalMs = Math.max(0L, intervalMs);
    }

    public final boolean tryAcquire() {
        Object stored = this.store.getWithFallback(0L, this.key);
        long lastShown = stored instanceof Number ? ((Number) stored).longValue() : 0L;
        // Never shown yet.
        if (lastShown <= 0L) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        // Elapsed realtime restarts at boot, so a stored time ahead of now is from before a
        // reboot and no longer holds the surface back.
        if (now < lastShown) {
            return true;
        }
        return now - lastShown >= this.intervalMs;
    }
}
