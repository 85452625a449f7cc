package unnamed;

import java.util.HashMap;

/**
 * The app's services by class. Services put into {@link #services} by the app are handed out as
 * they are; any other service is made once, on first request, and kept.
 */
public class ServiceContainer extends ServiceRegistry {
    public HashMap services = new HashMap();
    private final ServiceRegistry2 made = new ServiceRegistry2();

    @Override
    public <T> T get(Class<T> type) {
        synchronized (this) {
            Object service = this.services.get(type);
            if (service == null) {
                service = this.made.get(type);
                this.services.put(type, service);
            }
            return (T) service;
        }
    }

    /** Like {@link #get}, but fails when the class has no service. */
    public <T> T getRequiredService(Class<T> type) {
        T service = get(type);
        if (service == null) {
            throw new IllegalStateException("No service " + type.getName());
        }
        return service;
    }
}
