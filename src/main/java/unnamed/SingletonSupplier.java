package unnamed;

/**
 * Supplies a singleton instance of ExperimentFlags2.
 */
public final class SingletonSupplier implements ValueProvider {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    /**
     * The flags object is created once, with this supplier, and returned by every get.
     */
    public final ConstantSupplier provider = new ConstantSupplier(new ExperimentFlags2());
    /** The cached form (ProviderCache.cached): source's first value is kept and handed after. */
    public final ValueProvider source;
    public Object cachedValue;

    public SingletonSupplier() {
        this.source = null;
    }

    public SingletonSupplier(ValueProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        if (source != null) {
            synchronized (this) {
                if (cachedValue == null) {
                    cachedValue = source.get();
                }
                return cachedValue;
            }
        }
        return (ExperimentFlags2) provider.value;
    }
}
