package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's services by class: each is made once, on first request, with its no-argument
 * constructor, and the same instance is handed out after that. A service made elsewhere can be
 * put in with {@link #register}.
 */
public final class ServiceRegistry2 {
    public final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public final void register(Class<?> type, Object service) {
        this.services.put(type, service);
    }

    public final Object get(Class<?> type) {
        Object service = this.services.get(type);
        if (service != null) {
            return service;
        }
        synchronized (this) {
            service = this.services.get(type);
            if (service == null) {
                try {
                    java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    service = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create service " + type.getName(), e);
                }
                this.services.put(type, service);
            }
        }
        return service;
    }

    public final Object getService(Class<?> type) {
        return get(type);
    }

    public final Object findService(Class<?> type) {
        return get(type);
    }

    public final Object resolve(Class<?> type) {
        return get(type);
    }
}
