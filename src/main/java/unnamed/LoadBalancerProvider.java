package unnamed;

import java.util.Map;

/**
 * Makes load balancers of one policy; the registry picks the available provider of the highest
 * priority for each policy name.
 */
public abstract class LoadBalancerProvider {
    public Object extra;

    public abstract boolean isAvailable();

    public abstract int getPriority();

    public abstract String getPolicyName();

    public abstract LoadBalancer newLoadBalancer(Object helper);

    /**
     * Policies without settings accept any config.
     */
    public ConfigOrError parseLoadBalancingConfig(Map rawConfig) {
        return new ConfigOrError(rawConfig, null);
    }
}
