/*
 * Caches the first non-negative boot count read from the wrapped source. A negative result is
 * returned but not cached, so the next call asks the source again.
 */
package unnamed;

public final class CachedClock implements BootCountSource {
    public final SeedAppProvider clock;
    public volatile long cachedTime;

    public CachedClock(SeedAppProvider seedAppProvider) {
        this.clock = seedAppProvider;
        // Long.MIN_VALUE marks the empty cache; the volatile field lets other threads see a stored
        // value.
        this.cachedTime = Long.MIN_VALUE;
    }

    @Override // unnamed.BootCountSource
    public final long getBootCount() {
        long cached = this.cachedTime;
        if (cached != Long.MIN_VALUE) {
            return cached;
        }
        long bootCount = this.clock.getBootCount();
        if (bootCount >= 0) {
            this.cachedTime = bootCount;
        }
        return bootCount;
    }
}
