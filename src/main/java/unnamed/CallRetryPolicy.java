package unnamed;

import java.util.Set;

/**
 * The retry policy of a gRPC method (service config): at most maxAttempts attempts, each retry
 * waiting a random time below a backoff that starts at initialBackoffNanos and grows by
 * multiplier up to maxBackoffNanos; only the retryable status codes are retried.
 */
public final class CallRetryPolicy {
    public final int maxAttempts;
    public final long initialBackoffNanos;
    public final long maxBackoffNanos;
    public final double multiplier;
    public final Set<StatusCodes.Code> retryableCodes;

    public CallRetryPolicy(int maxAttempts, long initialBackoffNanos, long maxBackoffNanos, double multiplier,
                           Set<StatusCodes.Code> retryableCodes) {
        this.maxAttempts = maxAttempts;
        this.initialBackoffNanos = initialBackoffNanos;
        this.maxBackoffNanos = maxBackoffNanos;
        this.multiplier = multiplier;
        this.retryableCodes = retryableCodes;
    }
}
