package unnamed;

import javax.inject.Provider;

/**
 * INSTANCE holds the experiment flags; of(delegate) is a scoped provider that asks its delegate once
 * and hands out that instance from then on (the ad consent graph's singletons).
 */
public final class SingletonProvider implements ValueProvider, Provider, ConsentClientFactory {
    private static final Object UNSET = new Object();
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final LazyHolder2 provider;
    public volatile Provider delegate;
    public volatile Object instance = UNSET;

    public SingletonProvider() {
        ExperimentFlags lazy = new ExperimentFlags();
        this.provider = new LazyHolder2(lazy);
    }

    private SingletonProvider(Provider delegate) {
        this.provider = null;
        this.delegate = delegate;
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
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }

    /** The ad consent graph's consent information, when this scopes its factory. */
    @Override
    public ConsentClient create() {
        return (ConsentClient) get();
    }
}
