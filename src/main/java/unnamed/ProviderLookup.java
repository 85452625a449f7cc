package unnamed;

public interface ProviderLookup {

    /**
     * Returns the provider entry for the given action.
     */
    ProviderEntry findProvider(String action);
}
