package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The service config of a channel: load balancing, health checking and retry throttling, each
 * optional.
 */
public final class ServiceConfig {
    public final Object loadBalancingConfig;
    public final Map healthCheckingConfig;
    public final Object retryThrottling;
    /** Per-method settings (ResolvedEntry) by full method name and by service name, and the default. */
    public final Map byMethod = new HashMap();
    public final Map byService = new HashMap();
    public ResolvedEntry fallback;

    public ServiceConfig(Object loadBalancingConfig, Map healthCheckingConfig, Object retryThrottling) {
        this.loadBalancingConfig = loadBalancingConfig;
        this.healthCheckingConfig = healthCheckingConfig;
        this.retryThrottling = retryThrottling;
    }

    /**
     * A selector that gives every call this config.
     */
    public final ConfigSelector getDefaultConfigSelector() {
        return new ServiceConfigSelector(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ServiceConfig)) {
            return false;
        }
        ServiceConfig config = (ServiceConfig) other;
        return Objects.equals(loadBalancingConfig, config.loadBalancingConfig)
                && Objects.equals(healthCheckingConfig, config.healthCheckingConfig)
                && Objects.equals(retryThrottling, config.retryThrottling);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(loadBalancingConfig, healthCheckingConfig, retryThrottling);
    }
}
