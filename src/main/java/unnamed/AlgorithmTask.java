package unnamed;

/**
 * One outlier check to run: kind 0 is the failure-percentage check, any other kind the
 * success-rate check, with the settings and the log of the balancer.
 */
public final class AlgorithmTask {
    public final Algorithm algorithm;
    public final ConfigProvider logger;
    public final int kind;

    public AlgorithmTask(Algorithm algorithm, ConfigProvider logger, int kind) {
        this.algorithm = algorithm;
        this.logger = logger;
        this.kind = kind;
    }
}
