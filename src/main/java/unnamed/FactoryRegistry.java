/*
 * Combines several service registries into one: each query walks the factories array in order, and
 * the first registry that reports the class answers it.
 */
package unnamed;

public final class FactoryRegistry implements ServiceRegistry4 {
    public ServiceRegistry4[] factories;

    @Override
    public final MessageBuilder2 getServiceInstance(Class cls) {
        for (ServiceRegistry4 serviceRegistry4 : this.factories) {
            if (serviceRegistry4.hasService(cls)) {
                return serviceRegistry4.getServiceInstance(cls);
            }
        }
        // Reached when no factory claims the class; callers get null, not an exception.
        Logger2.debug("No factory is available for message type: " + cls.getName());
        return null;
    }

    @Override
    public final boolean hasService(Class cls) {
        for (ServiceRegistry4 serviceRegistry4 : this.factories) {
            if (serviceRegistry4.hasService(cls)) {
                return true;
            }
        }
        return false;
    }
}
