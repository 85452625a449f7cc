package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's services by class: each is made once, on first request, with its no-argument
 * constructor, and the same instance is handed out after that. A service made elsewhere can be
 * put in with {@link #register}.
 */
public class ServiceRegistry2 extends ServiceRegistry {
    public final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public final void register(Class<?> type, Object service) {
        this.services.put(type, service);
    }

    @Override
    public final <T> T get(Class<T> type) {
        Object service = this.services.get(type);
        if (service != null) {
            return (T) service;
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
        return (T) service;
    }
}
