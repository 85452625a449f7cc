package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the one settings object of each settings class, made on first request through its
 * no-argument constructor. services is the service locator the settings were registered with.
 */
public final class SettingsRegistry {
    public static final SettingsRegistry instance = new SettingsRegistry();

    public Object services;
    public final ConcurrentHashMap<Class, Object> settings = new ConcurrentHashMap<>();

    public Object get(Class type) {
        return settings.computeIfAbsent(type, key -> {
            try {
                return key.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create settings " + key.getName(), e);
            }
        });
    }
}
