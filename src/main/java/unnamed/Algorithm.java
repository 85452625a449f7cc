package unnamed;

/**
 * Outlier detection settings of a balancer: how long an ejection lasts (base time, times the
 * endpoint's multiplier, capped at the max time), the most endpoints that may be ejected (in
 * percent), and the success-rate and failure-percentage checks, each null when off.
 */
public final class Algorithm {
    public final Long intervalNanos;
    public final Long baseEjectionTime;
    public final Long maxEjectionTime;
    public final Integer maxEjectionPercent;
    public final DetectionSettings successRate;
    public final DetectionSettings failurePercentage;

    public Algorithm(Long intervalNanos, Long baseEjectionTime, Long maxEjectionTime, Integer maxEjectionPercent,
                     DetectionSettings successRate, DetectionSettings failurePercentage) {
        this.intervalNanos = intervalNanos;
        this.baseEjectionTime = baseEjectionTime;
        this.maxEjectionTime = maxEjectionTime;
        this.maxEjectionPercent = maxEjectionPercent;
        this.successRate = successRate;
        this.failurePercentage = failurePercentage;
    }
}
