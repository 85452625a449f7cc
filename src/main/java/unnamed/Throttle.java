package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Token bucket that limits retries and hedged attempts of a call stream. Counts are kept in
 * thousandths of a token so fractional ratios add up exactly. Each qualified failure takes one
 * token (1000); retrying is allowed while more than half of the bucket is left. A response whose
 * headers arrive refills tokenRatio, capped at maxTokens (the stream does that itself).
 */
public final class Throttle {
    public static final int THREE_DECIMAL_PLACES_SCALE_UP = 1000;

    public final int maxTokens;
    public final int threshold;
    public final int tokenRatio;
    public final AtomicInteger tokenCount = new AtomicInteger();

    public Throttle(float maxTokens, float tokenRatio) {
        this.tokenRatio = (int) (tokenRatio * THREE_DECIMAL_PLACES_SCALE_UP);
        this.maxTokens = (int) (maxTokens * THREE_DECIMAL_PLACES_SCALE_UP);
        this.threshold = this.maxTokens / 2;
        tokenCount.set(this.maxTokens);
    }

    /**
     * Takes one token for a failed attempt, never going below zero, and answers whether the
     * bucket is still above the threshold, that is whether another attempt may be made.
     */
    public final boolean recordFailure() {
        while (true) {
            int current = tokenCount.get();
            if (current == 0) {
                return false;
            }
            int decremented = Math.max(0, current - THREE_DECIMAL_PLACES_SCALE_UP);
            if (tokenCount.compareAndSet(current, decremented)) {
                return decremented > threshold;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Throttle)) {
            return false;
        }
        Throttle that = (Throttle) other;
        return maxTokens == that.maxTokens && tokenRatio == that.tokenRatio;
    }

    @Override
    public final int hashCode() {
        return 31 * maxTokens + tokenRatio;
    }
}
