package unnamed;

/** Whether a failed stream call is tried again, and after how long (ns). */
public final class RetryPlan {
    public final long backoffNanos;
    public final boolean shouldRetry;

    public RetryPlan(long backoffNanos, boolean shouldRetry) {
        this.backoffNanos = backoffNanos;
        this.shouldRetry = shouldRetry;
    }
}
