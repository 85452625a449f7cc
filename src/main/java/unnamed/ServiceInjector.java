package unnamed;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Creates a panel's helpers on first request and hands out the same instance afterwards. A helper
 * is built through a constructor taking the panel's component context, or else a no-argument one.
 */
public final class ServiceInjector {
    public final ComponentContext context;
    public final HashMap<Class, Object> services = new HashMap<>();

    public ServiceInjector(ComponentContext context) {
        this.context = context;
    }

    public synchronized Object getService(Class type) {
        Object service = services.get(type);
        if (service == null) {
            service = create(type);
            services.put(type, service);
        }
        return service;
    }

    public Object create(Class type) {
        try {
            for (Constructor constructor : type.getConstructors()) {
                Class[] params = constructor.getParameterTypes();
                if (params.length == 1 && context != null && params[0].isInstance(context)) {
                    return constructor.newInstance(context);
                }
            }
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
