package unnamed;

import java.util.Set;

/**
 * The hedging policy of a gRPC method (service config): up to maxAttempts attempts, a new one
 * started every hedgingDelayNanos until one commits; a close with a non-fatal (retryable) code
 * lets the remaining hedges go on.
 */
public final class HedgingPolicy {
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    public final Set<StatusCodes.Code> retryableCodes;

    public HedgingPolicy(int maxAttempts, long hedgingDelayNanos, Set<StatusCodes.Code> retryableCodes) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        this.retryableCodes = retryableCodes;
    }
}
