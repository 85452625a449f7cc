package unnamed;

/** Stand-in for a Google SDK's Dagger provider cache: a provider whose first value is kept. */
public final class ProviderCache {
    public static SingletonSupplier cached(ValueProvider source) {
        return new SingletonSupplier(source);
    }
}
