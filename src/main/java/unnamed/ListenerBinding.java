/*
 * Pairs a registry with an observer and adds that observer to the registry during construction.
 */
package unnamed;

public final class ListenerBinding {
    public final ObserverRegistry registry;
    public RegistryObserver listener;

    public ListenerBinding(ObserverRegistry registry, RegistryObserver observer) {
        this.registry = registry;
        this.listener = observer;
        registry.addObserver(observer);
    }
}
