package unnamed;

/**
 * The clocks an entitlement check reads, taken together: the wall clock, the time derived from
 * the last trusted anchor plus the elapsed time since, the trusted time (the latest of those and
 * of any time seen before), the elapsed realtime, and whether the wall clock looks rolled back.
 */
public final class TimeSnapshot {
    public final long wallClockMs;
    public final long trustedNowMs;
    /** The time the check runs at: the trusted time, so a clock set back gains nothing. */
    public final long now;
    public final long anchoredNowMs;
    public final long elapsedRealtimeMs;
    public final boolean rollbackSuspected;
    public final boolean flagged;

    public TimeSnapshot(long wallClockMs, long trustedNowMs, long anchoredNowMs, long elapsedRealtimeMs,
            boolean rollbackSuspected) {
        this.wallClockMs = wallClockMs;
        this.trustedNowMs = trustedNowMs;
        this.now = trustedNowMs;
        this.anchoredNowMs = anchoredNowMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.rollbackSuspected = rollbackSuspected;
        this.flagged = rollbackSuspected;
    }
}
