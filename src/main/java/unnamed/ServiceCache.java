package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one instance per service class. get() creates a missing instance through its
 * no-argument constructor and keeps it.
 */
public final class ServiceCache {
    public final ConcurrentHashMap<Class, Object> services = new ConcurrentHashMap<>();

    public final void put(Class type, Object service) {
        services.put(type, service);
    }

    public final Object get(Class type) {
        return services.computeIfAbsent(type, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + key.getName(), e);
            }
        });
    }
}
