package unnamed;

import java.util.LinkedHashMap;

/**
 * The load-balancing policies known to the process, by name; a name maps to its available
 * provider of the highest priority.
 */
public final class LoadBalancerRegistry {
    public final LinkedHashMap<String, LoadBalancerProvider> providers = new LinkedHashMap<>();

    public final synchronized void register(LoadBalancerProvider provider) {
        if (!provider.isAvailable()) {
            return;
        }
        LoadBalancerProvider existing = providers.get(provider.getPolicyName());
        if (existing == null || existing.getPriority() < provider.getPriority()) {
            providers.put(provider.getPolicyName(), provider);
        }
    }

    public final synchronized LoadBalancerProvider getProvider(String policyName) {
        return providers.get(policyName);
    }

}
