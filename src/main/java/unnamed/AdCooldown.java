package unnamed;

/**
 * The cooldown between two no-result search ads (NativeSearchAdProvider.rateLimiter): an ad may be
 * offered once the cooldown has passed since the last one was shown. initialized is set while the
 * search window is started.
 */
public final class AdCooldown {
    public boolean initialized;
    public long lastShownAt;
    public long cooldownMs;

    public final boolean isAvailable(long cooldownMs) {
        return createNoResultEvent(cooldownMs).remaining() <= 0L;
    }

    /** Sets the cooldown that markUsed and remaining apply. */
    public final AdCooldown createNoResultEvent(long cooldownMs) {
        this.cooldownMs = cooldownMs;
        return this;
    }

    public final void markUsed() {
        lastShownAt = System.currentTimeMillis();
    }

    /** Milliseconds until the next ad may be offered; 0 when none was shown yet. */
    public final long remaining() {
        if (lastShownAt <= 0L) {
            return 0L;
        }
        long elapsed = System.currentTimeMillis() - lastShownAt;
        return elapsed < 0L ? cooldownMs : Math.max(0L, cooldownMs - elapsed);
    }
}
