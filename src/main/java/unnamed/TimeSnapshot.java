package unnamed;

/**
 * The clocks an entitlement check reads, taken together: the wall clock, the time derived from
 * the last trusted anchor plus the elapsed time since, the trusted time (the latest of those and
 * of any time seen before), the elapsed realtime, and whether the wall clock looks rolled back.
 */
public final class TimeSnapshot {
    public final long wallClockMs;
    public final long trustedNowMs;
    public final long anchoredNowMs;
    public final long elapsedRealtimeMs;
    public final boolean rollbackSuspected;

    public TimeSnapshot(long wallClockMs, long trustedNowMs, long anchoredNowMs, long elapsedRealtimeMs,
            boolean rollbackSuspected) {
        this.wallClockMs = wallClockMs;
        this.trustedNowMs = trustedNowMs;
        this.anchoredNowMs = anchoredNowMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.rollbackSuspected = rollbackSuspected;
    }
}
