package unnamed;

public interface ProviderRegistry {
    TypedProvider getProvider(Class cls);

    boolean hasProvider(Class cls);
}
