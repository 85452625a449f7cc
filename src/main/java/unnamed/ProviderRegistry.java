package unnamed;

public interface ProviderRegistry {
    /** The card view provider a plug-in registers; this build has none, so readers use the default. */
    CardViewProvider cardProvider = null;

    RawMessageInfo getProvider(Class cls);

    boolean hasProvider(Class cls);
}
