package unnamed;

import javax.inject.Provider;

/**
 * Stand-in for the Phenotype client's (not served) configuration loader: the providers of the
 * executor it reads on and of its client.
 */
public final class ConfigLoader {
    public final Provider executorProvider;
    public final Provider clientProvider;

    public ConfigLoader(Provider executorProvider, Provider clientProvider) {
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
    }
}
