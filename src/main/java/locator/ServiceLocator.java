package locator;

import unnamed.ServiceRegistry2;

/**
 * The runtime of the launcher's features, configs and services, by class: each is made once on
 * first request and shared after that (the app container's own mechanism, ServiceRegistry2).
 * The callers reach the same objects as features, configs, registry, container and services;
 * reset drops them all when the launcher core goes away.
 */
public final class ServiceLocator extends ServiceRegistry2 {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> T getFeature(Class<T> type) {
        return get(type);
    }

    public ServiceLocator getConfigs() {
        return this;
    }

    public void reset() {
        services.clear();
    }
}
