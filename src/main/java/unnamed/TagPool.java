package unnamed;

import java.util.HashMap;

/**
 * Holds one instance per class. get() creates a missing instance through its no-argument
 * constructor and keeps it.
 */
public final class TagPool {
    public final HashMap<Class, Object> instances = new HashMap<>();

    public final synchronized void put(Class type, Object instance) {
        instances.put(type, instance);
    }

    public final synchronized Object get(Class type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
