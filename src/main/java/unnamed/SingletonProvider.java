package unnamed;

import javax.inject.Provider;

/**
 * INSTANCE holds the experiment flags; of(delegate) scopes delegate through CachedProvider (asked once,
 * the same instance from then on: the ad consent graph's singletons).
 */
public final class SingletonProvider implements ValueProvider, Provider, ConsentClientFactory {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final LazyHolder2 provider;
    public final CachedProvider cached;

    public SingletonProvider() {
        ExperimentFlags lazy = new ExperimentFlags();
        this.provider = new LazyHolder2(lazy);
        this.cached = null;
    }

    private SingletonProvider(Provider delegate) {
        this.provider = null;
        this.cached = CachedProvider.of(delegate);
    }

    public static SingletonProvider of(Provider delegate) {
        return delegate instanceof SingletonProvider ? (SingletonProvider) delegate : new SingletonProvider(delegate);
    }

    /**
     * Casts the holder's value to ExperimentFlags; any other type stored there throws
     * ClassCastException.
     */
    @Override
    public final Object get() {
        if (provider != null) {
            return (ExperimentFlags) this.provider.value;
        }
        return cached.get();
    }

    /** The ad consent graph's consent information, when this scopes its factory. */
    @Override
    public ConsentClient create() {
        return (ConsentClient) get();
    }
}
