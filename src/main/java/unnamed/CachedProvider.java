package unnamed;

import javax.inject.Provider;

/**
 * A provider that asks its delegate once and then gives the same instance on every call,
 * thread-safely. The delegate is dropped after the first call.
 */
public final class CachedProvider implements Provider {
    private static final Object UNSET = new Object();

    public volatile Provider delegate;
    public volatile Object instance = UNSET;

    public CachedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /** Wraps delegate, unless it already caches. */
    public static CachedProvider of(Provider delegate) {
        if (delegate instanceof CachedProvider) {
            return (CachedProvider) delegate;
        }
        return new CachedProvider(delegate);
    }

    @Override
    public Object get() {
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
}
