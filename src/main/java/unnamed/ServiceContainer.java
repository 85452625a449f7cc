package unnamed;

import java.util.HashMap;

/**
 * The app's services by class. Services put into {@link #services} by the app are handed out as
 * they are; any other service comes from the app's one service registry (AppContainer), so that
 * both ways of asking give the same instance.
 */
public class ServiceContainer extends ServiceRegistry {
    public HashMap services = new HashMap();

    public ServiceContainer() {
    }

    /** Room for about capacity services before the table grows. */
    public ServiceContainer(int capacity) {
        this.services = new HashMap(capacity);
    }

    @Override
    public <T> T get(Class<T> type) {
        synchronized (this) {
            Object service = this.services.get(type);
            return service != null ? (T) service : AppContainer.instance.get(type);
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
