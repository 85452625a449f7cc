package unnamed;

/**
 * Provider registry that asks several registries in turn: a type has a provider when any of them
 * has one, and the provider comes from the first one that does. MultiCallback fills registries
 * after construction.
 */
public final class CompositeRegistry implements ProviderRegistry {
    public ProviderRegistry[] registries;

    public CompositeRegistry() {
        this.registries = new ProviderRegistry[0];
    }

    public CompositeRegistry(ProviderRegistry... registries) {
        this.registries = registries;
    }

    @Override
    public final boolean hasProvider(Class cls) {
        for (ProviderRegistry registry : this.registries) {
            if (registry != null && registry.hasProvider(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final RawMessageInfo getProvider(Class cls) {
        for (ProviderRegistry registry : this.registries) {
            if (registry != null && registry.hasProvider(cls)) {
                return registry.getProvider(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + cls.getName());
    }
}
