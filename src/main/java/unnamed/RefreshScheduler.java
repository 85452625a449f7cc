/*
 * Computes when an entitlement should next be refreshed, as the earliest of three millisecond
 * deadlines: issue time plus the refresh interval, last server refresh plus the interval, and the
 * start of the pre-expiry window. Timestamps of zero or less are skipped, and 0 is returned when
 * no deadline applies. The singleton carries only a released flag, which checkNotReleased reads.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RefreshScheduler {
    public static final RefreshScheduler INSTANCE = new RefreshScheduler();
    public volatile boolean released;

    public static long nextRefreshTime(Entitlement entitlement) {
        if (entitlement == null) {
            return 0L;
        }

        // Interval from remote config (default 12 hours), clamped to between one hour and one day.
        long refreshIntervalMs = 43200000L;
        try {
            // A lookup that throws, or a value of zero or less, leaves the default in place.
            long fetched = FirebaseRemoteConfig.getInstance().getLong("dna_pro_refresh_interval_ms");
            if (fetched > 0L) {
                refreshIntervalMs = fetched;
            }
        } catch (Throwable ignored) {
        }
        if (refreshIntervalMs < 3600000L) {
            refreshIntervalMs = 3600000L;
        } else {
            refreshIntervalMs = Math.min(refreshIntervalMs, 86400000L);
        }

        // A timestamp of zero or less yields 0 here, which the selection below treats as absent.
        long lastCheckDue = entitlement.issuedAtMs > 0L && refreshIntervalMs > 0L
                ? safeAddMs(entitlement.issuedAtMs, refreshIntervalMs)
                : 0L;
        long lastRefreshDue = entitlement.lastServerRefreshAtMs > 0L && refreshIntervalMs > 0L
                ? safeAddMs(entitlement.lastServerRefreshAtMs, refreshIntervalMs)
                : 0L;

        long nextDueAt;
        // Picks the earlier of the two positive deadlines, the only positive one, or 0.
        if (lastCheckDue <= 0L) {
            nextDueAt = Math.max(0L, lastRefreshDue);
        } else if (lastRefreshDue <= 0L) {
            nextDueAt = lastCheckDue;
        } else {
            nextDueAt = Math.min(lastCheckDue, lastRefreshDue);
        }

        // Six hours before expiry.
        long purchaseWindowStartsAt = entitlement.expiresAtMs > 0L
                ? entitlement.expiresAtMs - 21600000L
                : 0L;
        // Example: issuedAtMs 1,000 with a 12-hour interval gives 43,201,000; with expiresAtMs
        // 30,000,000 the window starts at 8,400,000, which is earlier and is returned. An expiry
        // under six hours gives a negative window start, which is ignored.
        if (nextDueAt <= 0L) {
            nextDueAt = Math.max(0L, purchaseWindowStartsAt);
        } else if (purchaseWindowStartsAt > 0L) {
            nextDueAt = Math.min(nextDueAt, purchaseWindowStartsAt);
        }
        return nextDueAt;
    }

    // Adds the interval, giving Long.MAX_VALUE on overflow.
    private static long safeAddMs(long base, long delta) {
        long sum = base + delta;
        // Both inputs are positive when this is called, so a wrap past Long.MAX_VALUE shows up as
        // a negative sum.
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    /**
     * released is volatile, so a release made on another thread is seen here; once it is set, each
     * call reports the error.
     */
    public void checkNotReleased() {
        if (!released) {
            return;
        }
        ErrorReporter.reportError("Already released");
    }
}
