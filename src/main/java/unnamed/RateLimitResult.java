package unnamed;

/**
 * Outcome of the restore rate limit: whether a restore may start, how many restores the current
 * window holds, and how long to wait when it may not.
 */
public final class RateLimitResult {
    public final boolean allowed;
    public final int windowCount;
    public final long cooldownMs;

    public RateLimitResult(boolean allowed, int windowCount, long cooldownMs) {
        this.allowed = allowed;
        this.windowCount = windowCount;
        this.cooldownMs = cooldownMs;
    }
}
